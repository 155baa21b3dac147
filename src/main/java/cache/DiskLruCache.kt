/*
 * Presents coil's DiskCache through an index-based API in which index 0 maps to coil's metadata
 * file and any other index to its data file. Snapshots and editors are thin wrappers that forward
 * each call to their coil counterpart, and a null result from coil passes through as null.
 */
package cache

import coil.disk.DiskCache as CoilDiskCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

/**
 * A size-bounded LRU cache in [directory], kept by coil's disk cache. Each entry holds
 * [valueCount] values (0 = metadata, 1 = data), the two coil keeps.
 */
class DiskLruCache(
    fileSystem: FileSystem,
    directory: Path,
    dispatcher: CoroutineDispatcher,
    maxSize: Long,
    @Suppress("UNUSED_PARAMETER") appVersion: Int,
    @Suppress("UNUSED_PARAMETER") valueCount: Int,
) {
    /**
     * Entries live under directory, total size is bounded by maxSize in bytes, and coil's cleanup
     * work runs on the given dispatcher.
     */
    private val cache = CoilDiskCache.Builder()
        .directory(directory)
        .fileSystem(fileSystem)
        .maxSizeBytes(maxSize)
        .cleanupDispatcher(dispatcher)
        .build()

    /**
     * Wraps coil's snapshot for the key, or returns null when coil has no readable entry.
     */
    operator fun get(key: String): Snapshot? = cache.openSnapshot(key)?.let(::Snapshot)

    /**
     * A null result from coil means no editor could be opened and is returned as null.
     */
    fun edit(key: String): Editor? = cache.openEditor(key)?.let(::Editor)

    class Snapshot(private val snapshot: CoilDiskCache.Snapshot) {
        // Every index other than 0, including out-of-range ones, returns the data path.
        fun getSource(index: Int): Path = if (index == 0) snapshot.metadata else snapshot.data

        fun close() = snapshot.close()

        // Closes this snapshot before opening the editor, so the snapshot must not be read after
        // this call.
        fun edit(): Editor? = snapshot.closeAndOpenEditor()?.let(::Editor)
    }

    class Editor(private val editor: CoilDiskCache.Editor) {
        fun getSource(index: Int): Path = if (index == 0) editor.metadata else editor.data

        /**
         * Discards the pending write for this entry.
         */
        fun abort() = editor.abort()

        /** Commits the entry and opens it for reading. */
        fun snapshot(): Snapshot? = editor.commitAndOpenSnapshot()?.let(::Snapshot)
    }
}
