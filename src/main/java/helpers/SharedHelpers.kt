/*
 * Gathers small stateless helpers: string concatenation shortcuts that also build FontMathUtils'
 * exception messages, Gson property and element readers, index and hash helpers, map builders, and
 * wrappers that turn values or failures into ResultValue callbacks. Several helpers take a
 * caller-supplied StringBuilder, append to it and return its whole content, so the builder is
 * changed as well.
 */
package helpers

import com.google.gson.JsonObject

import errors.CodedError
import functions.Callback
import registry.Binding
import results.Failure
import results.ResultFactory
import results.ResultValue
import tracking.EventCounter
import work.ResourceHolder

import java.util.Collections
import java.util.HashMap

object SharedHelpers {
    
    // Only 1 to 4 are valid; anything else throws.
    fun validateIndex(index: Int): Int = when (index) {
        // The value is returned unchanged; anything outside 1–4, including 0, throws
        // NullPointerException.
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
    
    fun combineHash(hashCode: Int, multiplier: Int, boolValue: Boolean): Int {
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so (7, 31, true) gives
        // (7 + 1231) * 31 = 38378.
        return (hashCode + boolValue.hashCode()) * multiplier
    }
    
    fun createTask(first: String, second: String, third: String): Failure {
        return ResultFactory.failure(CodedError(first, second, third))
    }
    
    fun parseDoubleElement(name: String, element: com.google.gson.JsonElement): Double {
        // The element is read as a string and parsed; text that is not a number throws
        // NumberFormatException.
        return element.asString.toDouble()
    }
    
    fun parseIntElement(name: String, element: com.google.gson.JsonElement): Int? {
        // Unlike parseDoubleElement, text that is not an integer gives null instead of throwing.
        return element.asString.toIntOrNull()
    }
    
    fun concatWithChar(char: Char, firstStr: String, secondStr: String): String {
        // The order is firstStr, secondStr, then the char; parseTextAnchor relies on it to close
        // its bracket.
        return StringBuilder(firstStr).append(secondStr).append(char).toString()
    }
    
    fun concatIntPair(first: Int, second: Int, firstStr: String, secondStr: String): String {
        return StringBuilder(firstStr).append(first).append(secondStr).append(second).toString()
    }
    
    fun concatWithInt(number: Int, first: String, second: String): String {
        return StringBuilder(first).append(number).append(second).toString()
    }
    
    fun appendLong(num: Long, str: String, stringBuilder: StringBuilder): String {
        // Mutates the caller's builder and returns all of its content, not just the appended part.
        stringBuilder.append(num).append(str)
        return stringBuilder.toString()
    }
    
    fun concat(first: String, second: String): String {
        return StringBuilder(first).append(second).toString()
    }
    
    fun concat3(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }
    
    fun concatBuilder(prefix: String, stringBuilder: StringBuilder): String {
        return StringBuilder(prefix).append(stringBuilder).toString()
    }
    
    fun appendBooleanChar(stringBuilder: StringBuilder, value: Boolean?, char: Char): String {
        // A null value is appended as the text "null".
        stringBuilder.append(value).append(char)
        return stringBuilder.toString()
    }
    
    fun appendStringChar(stringBuilder: StringBuilder, value: String, char: Char): String {
        stringBuilder.append(value).append(char)
        return stringBuilder.toString()
    }
    
    fun buildStringBuilder(num: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(num).append(suffix)
    }
    
    fun singletonMap(key: Class<*>, value: Binding): HashMap<Class<*>, Binding> {
        val map = HashMap<Class<*>, Binding>()
        map[key] = value
        return map
    }
    
    /**
     * Copies first, so later changes to map never show through. The returned view
     * rejects writes, but keys and values are shared, not copied.
     */
    fun copyUnmodifiable(map: HashMap<*, *>): Map<*, *> {
        // The HashMap copy also lets a null key or value through.
        return Collections.unmodifiableMap(HashMap(map))
    }
    
    fun releaseResources(holder: ResourceHolder): Unit {
        // The resource is released before the holder is finished.
        holder.resource().release()
        holder.finish()
    }
    
    fun invokeWithResult(result: Failure, callback: Callback) {
        callback.invoke(ResultValue(result))
    }
    
    /**
     * A null value is stored as JSON null.
     */
    fun addJsonProperty(obj: JsonObject, key: String, value: Double?, eventCounter: EventCounter, eventId: String) {
        obj.addProperty(key, value)
        // The event is recorded before the counter is updated with its own current value.
        eventCounter.record(eventId)
        eventCounter.update(eventCounter.current())
    }
    
    fun invokeWithValue(value: Double?, callback: Callback) {
        callback.invoke(ResultValue(value))
    }
    
    fun addDoubleProperty(value: Double, obj: JsonObject, key: String) {
        obj.addProperty(key, value)
    }
    
    fun submitRequest(tag: String, key: String, request: String) {
        ResultFactory.failure(CodedError(tag, key, request))
    }
}
