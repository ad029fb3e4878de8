package jsonencoder

import json.serial.JsonElement

/** The JSON tree encoder: the tags of the open elements and how an element is stored under one. */
abstract class JsonNodeWriter {
    @JvmField
    val names = ArrayList<Any?>()

    abstract fun writeNode(element: JsonElement, tag: String)
}
