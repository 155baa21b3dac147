package app.filter

/**
 * The filter presets, in the order the filter sheet shows them; the first three are free.
 */
enum class FilterPreset {
    Latte,
    Humble,
    Film,
    Summer,
    Vista,
    Moonlight,
    Lilac,
    Dreamy,
    Peaches,
    Blueberry,
    Portra160,
    KodakFuntime,
    Ektachrome,
    FujiColor,
    SX7000,
    Pastel1,
    Pastel2,
    Pastel3,
    Pastel4,
    Food1,
    Food2,
    Food3,
    Food4,
    F1970s,
    Fuji,
    Rome,
    Vixen,
    YellowDream,
    Sunset,
    BeachDay,
    Santo
}
