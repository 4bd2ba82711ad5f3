/*
 * Lets Room store a List<String> column as one JSON string, such as ["a","b"], and read it back.
 * Null maps to null in both directions.
 */
package com.example.awaazadmain.data.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AwaazTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromStringList(value: List<String>?): String? {
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toStringList(value: String?): List<String>? {
        if (value == null) return null
        // TypeToken keeps the List<String> type that erasure would otherwise drop.
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(value, listType)
    }
}
