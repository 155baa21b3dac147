package cache

import rp.e0_2
import yq.c0_2
import yq.h_2
import yq.l_2

class DiskCache(
    val maxSize: Long,
    val directory: c0_2,
    override val fileSystem: l_2,
    dispatcher: e0_2
) : Cache {
    private val cache: DiskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2)

    override fun getSnapshot(key: String): Cache.Snapshot? {
        // Keys are always hashed through key() before reaching the cache, so getSnapshot and edit
        // resolve the same input to the same entry; a missing entry returns null.
        return cache[key(key)]?.let(::SnapshotImpl)
    }

    override fun edit(key: String): Cache.Editor? {
        return cache.edit(key(key))?.let(::EditorImpl)
    }

    /** Hashes [key] into a string suitable for use in disk paths. */
    private fun key(key: String): String {
        return h_2.d.d(key).y().k()
    }

    class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override fun close() {
            return snapshot.close()
        }

        override fun getMetadata(): c0_2 {
            return snapshot.getSource(METADATA)
        }

        override fun getData(): c0_2 {
            return snapshot.getSource(DATA)
        }

        override fun getEditor(): EditorImpl? {
            return snapshot.edit()?.let(::EditorImpl)
        }
    }

    class EditorImpl(private val editor: DiskLruCache.Editor) : Cache.Editor {
        override fun abort() {
            return editor.abort()
        }

        override fun getMetadata(): c0_2 {
            return editor.getSource(METADATA)
        }

        override fun getData(): c0_2 {
            return editor.getSource(DATA)
        }
        override fun getSnapshot(): SnapshotImpl? {
            return editor.snapshot()?.let(::SnapshotImpl)
        }
    }

    companion object {
        /**
         * Value positions inside one cache entry: metadata and data for a key are always read and
         * written at these two indices, so snapshots and editors see them as a pair.
         */
        private const val METADATA = 0
        private const val DATA = 1
    }
}
