/*
 * Reads and writes values on an Android Parcel in records laid out as an int size, an int field id
 * and the field's data. beginField reserves the size slot and writes the id, and the next
 * beginField or an explicit finishField fills in the record's byte count. On reading, skipToField
 * moves forward record by record, and createChild opens a nested stream on the same Parcel and
 * shared maps.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public class ParcelStream extends ParcelBase {
    public final Parcel parcel;
    public int position;
    public final int startPosition;
    public final int endPosition;
    public int currentId, currentField;
    public final SparseIntArray offsets;
    public final String prefix;

    /**
     * Covers the Parcel from its current data position up to its data size, with an empty prefix
     * and fresh maps.
     */
    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelStream(Parcel parcel, int position, int endPosition, String prefix,
                        ArrayMap first, ArrayMap second, ArrayMap third) {
        super(first, second, third);
        this.offsets = new SparseIntArray();
        // -1 means no field is open, so finishField does nothing before the first beginField.
        this.currentField = -1;
        this.currentId = -1;
        this.parcel = parcel;
        this.startPosition = position;
        this.endPosition = endPosition;
        this.position = position;
        this.prefix = prefix;
    }

    @Override
    public void writeByteArray(byte[] value) {
        // Null is written as length -1, which readByteArray turns back into null. Otherwise this
        // length precedes Parcel's own length-prefixed array, and readByteArray uses it to size
        // the buffer.
        if (value == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public void finishField() {
        // Patch the size placeholder written by beginField with the actual field length.
        if (currentField >= 0) {
            // Example: beginField(7) at position 100 writes 0 and 7, and a writeInt then moves to
            // 112, so 12 is written at 100 and writing resumes at 112; the size counts the size
            // and id ints too.
            int start = offsets.get(currentField);
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
    }

    @Override
    public ParcelBase createChild() {
        // If this stream has not skipped yet, the child keeps this stream's end; otherwise it ends
        // at position, the end of the record last skipped to.
        return new ParcelStream(parcel, parcel.dataPosition(),
                position == startPosition ? endPosition : position, prefix + "  ", first, second, third);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        if (len < 0) return null;
        byte[] v = new byte[len];
        parcel.readByteArray(v);
        return v;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean skipToField(int fieldId) {
        // Fields are laid out as [size, id, data]; ids are compared as strings, so stop once past the target.
        while (position < endPosition) {
            if (currentId == fieldId) return true;
            String s1 = String.valueOf(currentId);
            String s2 = String.valueOf(fieldId);
            // Example: when seeking 3 with currentId 1, "1" sorts before "3", so the next record
            // is read; with currentId 5, it returns false without moving.
            if (s1.compareTo(s2) > 0) return false;
            parcel.setDataPosition(position);
            int fieldSize = parcel.readInt();
            // After a record is read this way, the Parcel sits just after the id, at that field's
            // data.
            currentId = parcel.readInt();
            position += fieldSize;
        }
        return currentId == fieldId;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public Parcelable readParcelable() {
        return parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void beginField(int fieldId) {
        finishField();
        currentField = fieldId;
        offsets.put(fieldId, parcel.dataPosition());
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
