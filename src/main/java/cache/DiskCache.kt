/*
 * Stores cache entries on disk through a DiskLruCache bounded by maxSize, where each entry holds a
 * metadata file at index 0 and a data file at index 1. Caller keys are hashed before they reach
 * the LRU cache. Snapshots and editors are wrapped so that each can yield the other.
 */
package cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : Cache {
    private val cache: DiskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2)

    override fun getSnapshot(key: String): Cache.Snapshot? {
        return cache[key(key)]?.let(::SnapshotImpl)
    }

    override fun edit(key: String): Cache.Editor? {
        return cache.edit(key(key))?.let(::EditorImpl)
    }

    /** Hashes [key] into a string suitable for use in disk paths. */
    private fun key(key: String): String {
        // A SHA-256 hex digest is always 64 lowercase characters, so any key, including an empty
        // one or one with slashes, maps to a fixed-length name.
        return key.encodeUtf8().sha256().hex()
    }

    class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override fun close() {
            return snapshot.close()
        }

        override fun getMetadata(): Path {
            return snapshot.getSource(METADATA)
        }

        override fun getData(): Path {
            return snapshot.getSource(DATA)
        }

        /**
         * Returns null when the underlying snapshot gives no editor.
         */
        override fun getEditor(): EditorImpl? {
            return snapshot.edit()?.let(::EditorImpl)
        }
    }

    class EditorImpl(private val editor: DiskLruCache.Editor) : Cache.Editor {
        override fun abort() {
            return editor.abort()
        }

        override fun getMetadata(): Path {
            return editor.getSource(METADATA)
        }

        override fun getData(): Path {
            return editor.getSource(DATA)
        }
        override fun getSnapshot(): SnapshotImpl? {
            return editor.snapshot()?.let(::SnapshotImpl)
        }
    }

    companion object {
        private const val METADATA = 0
        private const val DATA = 1
    }
}
