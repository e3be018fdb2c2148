/*
 * Decodes replies that arrive on a messaging channel and hands each outcome to the reply function,
 * with the integer type choosing the decoding. Types 0 and 1 decode inline. A non-list message
 * becomes a connection error naming the channel. A list with more than one element is an error
 * triple. A lone null is a null-error failure. Otherwise the first element is a typed success.
 * Other listed types pass reply, channelName and message to static helpers on listener classes.
 * Any unlisted type, including 2, goes to _InteractionsListener.a. The run method forwards a
 * feature-state Expected to MapInterfaceController.m.
 */
package unnamed

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.FeatureStateOperationCallback
import com.mapbox.maps.mapbox_maps.MapInterfaceController
import com.mapbox.maps.mapbox_maps.pigeons.GestureListener
import com.mapbox.maps.mapbox_maps.pigeons.LogWriterBackend
import com.mapbox.maps.mapbox_maps.pigeons.OnCircleAnnotationClickListener
import com.mapbox.maps.mapbox_maps.pigeons.OnPointAnnotationClickListener
import com.mapbox.maps.mapbox_maps.pigeons.OnPolygonAnnotationClickListener
import com.mapbox.maps.mapbox_maps.pigeons.OnPolylineAnnotationClickListener
import com.mapbox.maps.mapbox_maps.pigeons.OnSnapshotStyleListener
import com.mapbox.maps.mapbox_maps.pigeons.PerformanceStatisticsListener
import com.mapbox.maps.mapbox_maps.pigeons._InteractionsListener
import messaging.MessageHandler

class MessageCallback(
    val channelName: String,
    val reply: (Result<Any?>) -> Unit,
    val type: Int,
) : MessageHandler, FeatureStateOperationCallback {
    // The type selects which channel reply this callback handles.
    override fun onMessage(message: Any?) {
        when (type) {
            0 -> {
                val result: Result<Any?>
                if (message is List<*>) {
                    // Error replies carry code, message and details in that order; code and
                    // message must be Strings or the cast throws ClassCastException.
                    if (message.size > 1) {
                        val code = message[0] as String
                        val msg = message[1] as String
                        val details = message[2] as String?
                        result = Result.failure(FlutterError(code, msg, details))
                    } else if (message[0] == null) {
                        result = Result.failure(FlutterError(
                            "null-error", "Flutter api returned null value for non-null return value.", "")
                        )
                    } else {
                        // A first element of another type throws ClassCastException here instead
                        // of producing a failure Result.
                        val data = message[0] as RestorationResult
                        reply(Result.success(data))
                        // Returning early keeps reply from being called a second time by the
                        // shared call below.
                        return
                    }
                } else {
                    // For example, a null message, as when nothing answered on the channel, is
                    // reported as a connection error for channelName.
                    result = Result.failure(PigeonUtils.createConnectionError(channelName))
                }
                reply(result)
            }
            // Same decoding as type 0, except the success value must be a PurchaseResult.
            1 -> {
                val result: Result<Any?>
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val msg = message[1] as String
                        val details = message[2] as String?
                        result = Result.failure(FlutterError(code, msg, details))
                    } else if (message[0] == null) {
                        result = Result.failure(FlutterError(
                            "null-error", "Flutter api returned null value for non-null return value.", "")
                        )
                    } else {
                        val data = message[0] as PurchaseResult
                        reply(Result.success(data))
                        return
                    }
                } else {
                    result = Result.failure(PigeonUtils.createConnectionError(channelName))
                }
                reply(result)
            }
            // Types 3 to 16 only forward their three arguments; the decoding lives in the called
            // helpers.
            3 -> GestureListener.c(reply, channelName, message)
            4 -> GestureListener.d(reply, channelName, message)
            5 -> GestureListener.b(reply, channelName, message)
            6 -> GestureListener.e(reply, channelName, message)
            7 -> LogWriterBackend.b(reply, channelName, message)
            8 -> OnCircleAnnotationClickListener.a(reply, channelName, message)
            9 -> OnPointAnnotationClickListener.b(reply, channelName, message)
            10 -> OnPolygonAnnotationClickListener.b(reply, channelName, message)
            11 -> OnPolylineAnnotationClickListener.a(reply, channelName, message)
            12 -> OnSnapshotStyleListener.b(reply, channelName, message)
            13 -> OnSnapshotStyleListener.d(reply, channelName, message)
            14 -> OnSnapshotStyleListener.e(reply, channelName, message)
            15 -> OnSnapshotStyleListener.c(reply, channelName, message)
            16 -> PerformanceStatisticsListener.b(reply, channelName, message)
            else -> _InteractionsListener.a(reply, channelName, message)
        }
    }

    /**
     * Used as a feature-state callback, so the reply comes from the Expected result instead of a
     * channel message.
     */
    override fun run(expected: Expected<String, None>) {
        MapInterfaceController.m(reply, channelName, expected)
    }
}
