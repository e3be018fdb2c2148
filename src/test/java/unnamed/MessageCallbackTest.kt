/*
 * Drives MessageCallback, which turns raw channel replies into Kotlin Results for the reply
 * lambda. It covers two typed kinds (0 and 1), a no-value kind (9) and the feature-state path
 * through run. Every reply lands in the replies list and is read back by position, so the calls
 * within a test must stay in order.
 */
package unnamed

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import messaging.BinaryMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class MessageCallbackTest {
    private val replies = ArrayList<Result<Any?>>()

    private fun callback(type: Int) = MessageCallback("chan", { replies.add(it) }, type)

    private fun errorOf(index: Int): List<Any?> =
        (replies[index].exceptionOrNull() as FlutterError).let { listOf(it.code, it.message, it.details) }

    @Test
    fun typedRepliesGiveValueErrorNullErrorOrConnectionError() {
        // A one-value list succeeds, a three-item list is an error triple, a lone null is a
        // null-error for typed kinds, and a non-list is a channel connection error.
        for ((type, value) in listOf(0 to RestorationResult(), 1 to PurchaseResult())) {
            replies.clear()
            callback(type).onMessage(listOf(value))
            callback(type).onMessage(listOf("code", "msg", null))
            callback(type).onMessage(listOf(null))
            callback(type).onMessage("not a list")
            assertSame(value, replies[0].getOrThrow())
            assertEquals(listOf("code", "msg", null), errorOf(1))
            assertEquals("null-error", errorOf(2)[0])
            assertEquals(listOf("channel-error", "Unable to establish connection on channel: 'chan'.", ""), errorOf(3))
        }
    }

    @Test
    fun voidRepliesAndFeatureStateResults() {
        callback(9).onMessage(listOf(null))
        callback(9).onMessage(listOf("code", "msg", "details"))
        callback(9).onMessage(7)
        callback(9).run(Expected<String, None>("failed", null))
        callback(9).run(Expected<String, None>(null, None))
        assertEquals(Unit, replies[0].getOrThrow())
        assertEquals(listOf("code", "msg", "details"), errorOf(1))
        assertEquals("channel-error", errorOf(2)[0])
        assertEquals("failed", replies[3].exceptionOrNull()!!.message)
        assertEquals(Unit, replies[4].getOrThrow())
    }

    @Test
    fun everyApiSharesOneCodec() {
        // codec lives on the companion, so a second MessageApi reuses it rather than replacing it.
        val messenger = object : BinaryMessenger {}
        MessageApi(messenger)
        val codec = MessageApi.codec
        MessageApi(messenger)
        assertSame(codec, MessageApi.codec)
    }
}
