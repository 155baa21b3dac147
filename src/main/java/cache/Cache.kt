/*
 * Describes a string-keyed disk cache in which readers get a Snapshot and writers an Editor, each
 * exposing an entry's metadata path and data path. A Snapshot can be turned into an Editor, and an
 * Editor committed back into a Snapshot.
 */
package cache

import okio.FileSystem
import okio.Path

/**
 * A disk cache whose entries each hold a metadata file and a data file.
 */
interface Cache {
    val fileSystem: FileSystem

    fun getSnapshot(key: String): Snapshot?

    fun edit(key: String): Editor?

    /** A readable entry; close it when done. */
    interface Snapshot {
        fun close()
        fun getMetadata(): Path
        fun getData(): Path
        fun getEditor(): Editor?
    }

    /** An entry being written; commit it through getSnapshot, or abort it. */
    interface Editor {
        fun abort()
        fun getMetadata(): Path
        fun getData(): Path
        fun getSnapshot(): Snapshot?
    }
}
