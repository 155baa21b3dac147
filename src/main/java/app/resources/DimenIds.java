/*
 * Maps names to int ids: seven literal values, then nine fields copied from R.layout members when
 * the class initializes. Every field is static and not final, so code anywhere may reassign one,
 * and every later read sees the new value.
 */
package app.resources;

public abstract class DimenIds {

    /**
     * dimenA to dimenG rise with the letter but are not consecutive, running 0x7f0d001c to
     * 0x7f0d0157, so no value can be worked out from a neighbour.
     */
    public static int dimenA = 0x7f0d001c;

    public static int dimenB = 0x7f0d001e;

    public static int dimenC = 0x7f0d0151;

    public static int dimenD = 0x7f0d0152;

    public static int dimenE = 0x7f0d0154;

    public static int dimenF = 0x7f0d0155;

    public static int dimenG = 0x7f0d0157;

    /**
     * The native ad layouts by name.
     */
    public static int nativeCompact = R.layout.layout_native_ad;

    /**
     * Each native field copies its R.layout member once, during class initialization; each New or
     * Alt variant reads its own member, not its base field's.
     */
    public static int nativeCompactNew = R.layout.layout_native_ad_new;

    public static int nativeFull = R.layout.layout_native_ad_alt;

    public static int nativeFullNew = R.layout.layout_native_ad_alt_new;

    public static int nativeLarge = R.layout.native_ad_large;

    public static int nativeMedium = R.layout.native_ad_medium;

    public static int nativeMediumAlt = R.layout.native_ad_medium_alt;

    public static int nativeSmall = R.layout.native_ad_small;

    public static int nativeSmallAlt = R.layout.native_ad_small_alt;

}
