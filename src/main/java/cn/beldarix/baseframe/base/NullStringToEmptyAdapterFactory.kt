/*
 * Plugs into Gson so that String fields need no null checks after parsing. Gson asks the factory
 * for each type; only String gets this adapter, and every other type falls back to Gson's own
 * adapters.
 */
package cn.beldarix.baseframe.base

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a JSON null where a String is expected as "".
 */
class NullStringToEmptyAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null tells Gson this factory does not handle the type.
        if (type.rawType != String::class.java) return null
        return object : TypeAdapter<String>() {
            override fun read(reader: JsonReader): String {
                // Example: "sign": null is read as "".
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return ""
                }
                // nextString also accepts a JSON number, so "fansNum": 1200 is read as "1200".
                return reader.nextString()
            }

            override fun write(writer: JsonWriter, value: String?) {
                // A null value is written as JSON null, so the "" rule applies only to reading.
                writer.value(value)
            }
        } as TypeAdapter<T>
    }
}
