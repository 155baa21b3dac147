/*
 * Lets an image loader wait for its target Size, since getSize may suspend until one is known.
 */
package app.size

/**
 * Supplies the size to load an image at; it may suspend until the size is known.
 */
interface SizeProvider {
    suspend fun getSize(): Size
}
