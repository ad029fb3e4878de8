package app.json

import android.util.JsonReader

/** Crashlytics' JSON ObjectParser: reads one object from the reader. */
interface JsonObjectParser {
    fun readJson(reader: JsonReader?): Any?
}
