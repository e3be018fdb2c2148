// Stand-ins for the reply handlers of Mapbox's Flutter plugin (not served by any registry).
// Each answers a call that returns nothing, so one body serves them all.
package com.mapbox.maps.mapbox_maps.pigeons

import unnamed.FlutterError
import unnamed.PigeonUtils

private fun replyVoid(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) {
    if (message is List<*>) {
        if (message.size > 1) {
            reply(Result.failure(FlutterError(message[0] as String, message[1] as String, message[2] as String?)))
        } else {
            reply(Result.success(Unit))
        }
    } else {
        reply(Result.failure(PigeonUtils.createConnectionError(channelName)))
    }
}

object GestureListener {
    fun b(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
    fun c(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
    fun d(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
    fun e(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}

object LogWriterBackend {
    fun b(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}

object OnCircleAnnotationClickListener {
    fun a(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}

object OnPointAnnotationClickListener {
    fun b(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}

object OnPolygonAnnotationClickListener {
    fun b(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}

object OnPolylineAnnotationClickListener {
    fun a(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}

object OnSnapshotStyleListener {
    fun b(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
    fun c(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
    fun d(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
    fun e(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}

object PerformanceStatisticsListener {
    fun b(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}

object _InteractionsListener {
    fun a(reply: (Result<Unit>) -> Unit, channelName: String, message: Any?) = replyVoid(reply, channelName, message)
}
