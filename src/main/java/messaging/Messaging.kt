/*
 * MessageHandler takes one message, which may be null, through its single function.
 */
package messaging

fun interface MessageHandler {
    fun onMessage(message: Any?)
}

/**
 * The channel to the Flutter side, supplied by the host.
 */
interface BinaryMessenger
