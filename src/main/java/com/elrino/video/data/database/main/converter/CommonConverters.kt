package com.elrino.video.data.database.main.converter

import android.net.Uri
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

object CommonConverters {

    @TypeConverter
    fun listToJson(list: List<*>): String = Gson().toJson(list)

    @TypeConverter
    fun stringToListPairFloat(value: String): List<Pair<Float, Float>> {
        // An anonymous TypeToken subclass keeps the element types that erasure would otherwise
        // drop. Without wildcards (Pair<? extends Float, ...>) Gson would read the numbers back
        // as Doubles.
        val listType = object : TypeToken<@JvmSuppressWildcards List<Pair<Float, Float>>>() {}.type
        return Gson().fromJson(value, listType)
    }

    /**
     * Null passes through both ways; the column holds epoch milliseconds.
     */
    @TypeConverter
    fun dateToLong(date: Date?): Long? = date?.time

    @TypeConverter
    fun longToDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }

    @TypeConverter
    fun uriToString(uri: Uri): String = uri.toString()

    @TypeConverter
    fun stringToUri(value: String): Uri = Uri.parse(value)
}
