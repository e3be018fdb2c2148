package errors

/**
 * An error that keeps a code, a message and details; unnamed.FlutterError is this class.
 */
class CodedError(val code: String, override val message: String?, val details: Any?) : Throwable(message)
