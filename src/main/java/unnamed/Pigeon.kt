/*
 * Makes FlutterError a name for CodedError; createConnectionError gives code channel-error and
 * empty details.
 */
package unnamed

typealias FlutterError = errors.CodedError

class PigeonCodec

class RestorationResult

class PurchaseResult

object PigeonUtils {
    fun createConnectionError(channelName: String): FlutterError {
        return FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
    }
}
