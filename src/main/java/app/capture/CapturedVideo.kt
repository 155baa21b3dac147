/*
 * Holds a captured video's Uri and its length in milliseconds as a CapturedMedia value, and
 * implements Parcelable by hand so it can be written to and rebuilt from a Parcel.
 */
package app.capture

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class CapturedVideo(
        override val uri: Uri,
        val durationMillis: Long
) : CapturedMedia, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Uri is written before the duration, the same order createFromParcel reads them, so
     * changing one order alone mixes up the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeLong(durationMillis)
    }

    companion object CREATOR : Parcelable.Creator<CapturedVideo> {
        /**
         * The !! throws NullPointerException if the Uri reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): CapturedVideo {
            return CapturedVideo(
                    parcel.readParcelable<Uri>(CapturedVideo::class.java.classLoader)!!,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CapturedVideo?> {
            return arrayOfNulls(size)
        }
    }
}
