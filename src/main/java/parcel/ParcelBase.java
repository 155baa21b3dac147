package parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

/**
 * A stream of numbered fields. The three caches are shared with every child stream.
 */
public abstract class ParcelBase {
    public final ArrayMap first;
    public final ArrayMap second;
    public final ArrayMap third;

    public ParcelBase(ArrayMap first, ArrayMap second, ArrayMap third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);

    public abstract void writeBoolean(boolean value);

    public abstract void finishField();

    public abstract ParcelBase createChild();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract boolean skipToField(int fieldId);

    public abstract int readInt();

    public abstract Parcelable readParcelable();

    public abstract String readString();

    public abstract void beginField(int fieldId);
}
