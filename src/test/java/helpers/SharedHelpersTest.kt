/*
 * Pins SharedHelpers' static utilities, one family per test. The families are index checks and
 * hash mixing, passing task failures and plain values to a Callback, reading and writing Gson
 * values, string building, map wrappers and releasing a resource holder. Results are compared as
 * exact values, several of them built by hand to show the formula.
 */
package helpers

import app.location.ListenerQueueHolder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import dispatch.ListenerQueue
import errors.CodedError
import functions.Callback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import registry.Binding
import results.ResultValue
import tracking.EventCounter
import work.ResourceHolder

class SharedHelpersTest {
    @Test
    fun validateIndexAndCombineHash() {
        // 4 passes through unchanged, while 5 is rejected with a NullPointerException rather than
        // an index exception.
        assertEquals(4, SharedHelpers.validateIndex(4))
        assertThrows(NullPointerException::class.java) { SharedHelpers.validateIndex(5) }
        // The result is (hash + Boolean.hashCode(flag)) * multiplier, so (0 + 1231) * 31 = 38161
        // and the second case is (7 + 1237) * 3.
        assertEquals(38161, SharedHelpers.combineHash(0, 31, true))
        assertEquals((7 + 1237) * 3, SharedHelpers.combineHash(7, 3, false))
    }

    @Test
    fun failuresAndValuesReachTheCallback() {
        val received = ArrayList<ResultValue>()
        val callback = Callback { received.add(it) }
        val failure = SharedHelpers.createTask("code", "message", "details")
        val error = failure.exception as CodedError
        assertEquals(listOf("code", "message", "details"), listOf(error.code, error.message, error.details))
        // A failure arrives as the task object itself, while null and numbers arrive unchanged as
        // the value, in call order.
        SharedHelpers.invokeWithResult(failure, callback)
        SharedHelpers.invokeWithValue(null, callback)
        SharedHelpers.invokeWithValue(2.5, callback)
        assertEquals(listOf(failure, null, 2.5), received.map { it.value })
    }

    @Test
    fun jsonElementsAndProperties() {
        assertEquals(2.5, SharedHelpers.parseDoubleElement("n", JsonPrimitive("2.5")), 0.0)
        assertThrows(NumberFormatException::class.java) { SharedHelpers.parseDoubleElement("n", JsonPrimitive("x")) }
        assertEquals(42, SharedHelpers.parseIntElement("n", JsonPrimitive("42")))
        // A fractional string gives null instead of being truncated or throwing.
        assertNull(SharedHelpers.parseIntElement("n", JsonPrimitive("4.2")))
        val obj = JsonObject()
        val counter = EventCounter()
        // A null value is still written, as JSON null. The counter counts both addJsonProperty
        // calls but not addDoubleProperty, and keys keep insertion order.
        SharedHelpers.addJsonProperty(obj, "skip", null, counter, "t1")
        SharedHelpers.addJsonProperty(obj, "limit", 1.5, counter, "t2")
        SharedHelpers.addDoubleProperty(3.0, obj, "lines")
        assertEquals("{\"skip\":null,\"limit\":1.5,\"lines\":3.0}", obj.toString())
        assertEquals(2, counter.reported)
    }

    @Test
    fun stringBuilders() {
        assertEquals("x[y]", SharedHelpers.concatWithChar(']', "x[", "y"))
        assertEquals("a=1, b=2", SharedHelpers.concatIntPair(1, 2, "a=", ", b="))
        assertEquals("a3b", SharedHelpers.concatWithInt(3, "a", "b"))
        val builder = StringBuilder("s")
        // The append helpers mutate the one builder, so each expectation includes every earlier
        // append; a null Boolean prints as null.
        assertEquals("s7L", SharedHelpers.appendLong(7, "L", builder))
        assertEquals("s7Lnull!", SharedHelpers.appendBooleanChar(builder, null, '!'))
        assertEquals("s7Lnull!q?", SharedHelpers.appendStringChar(builder, "q", '?'))
        assertEquals("ab", SharedHelpers.concat("a", "b"))
        assertEquals("abc", SharedHelpers.concat3("a", "b", "c"))
        assertEquals("as7Lnull!q?", SharedHelpers.concatBuilder("a", builder))
        assertEquals("a5b", SharedHelpers.buildStringBuilder(5, "a", "b").toString())
    }

    @Test
    fun singletonMapStaysMutableAndCopyDoesNot() {
        val binding = object : Binding {}
        // The map from singletonMap still accepts new keys and keeps the first one.
        // copyUnmodifiable instead takes a snapshot that ignores later changes to the source and
        // refuses writes.
        val map = SharedHelpers.singletonMap(String::class.java, binding)
        map[Int::class.java] = binding
        assertSame(binding, map[String::class.java])
        val source = hashMapOf("k" to 1)
        val copy = SharedHelpers.copyUnmodifiable(source)
        source["k2"] = 2
        assertEquals(mapOf("k" to 1), copy)
        @Suppress("UNCHECKED_CAST")
        assertThrows(UnsupportedOperationException::class.java) { (copy as MutableMap<String, Int>)["x"] = 1 }
    }

    @Test
    fun releaseResourcesStopsDeliveryAndFinishes() {
        val delivered = ArrayList<Any>()
        val holder = ListenerQueueHolder()
        holder.setQueue(ListenerQueue({ it.run() }, "listener"))
        val resource = ResourceHolder(holder)
        SharedHelpers.releaseResources(resource)
        // The queue runs posts inline, so without the release delivered would fill at once; an
        // empty list shows that delivery stopped.
        holder.queue.post { delivered.add(it) }
        assertTrue(delivered.isEmpty() && resource.finished)
    }
}
