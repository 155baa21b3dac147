/*
 * Lists three export sizes, each holding the edge of its bounding box.
 */
package app.brush

/**
 * Export quality: the output fits in a size x size box.
 */
enum class ExportQuality(val size: Int) {
    P480(480),
    P720(720),
    P1080(1080)
}
