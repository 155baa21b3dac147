/*
 * Names the two ways an image can be scaled against a target size.
 */
package app.size

/**
 * How an image meets a target size: FILL covers it (the larger scale), FIT fits inside it (the smaller).
 */
enum class ScaleType {
    FILL,
    FIT,
}
