/*
 * ResultFactory.failure wraps a Throwable in a Failure, to stand where a value would.
 */
package results

class Failure(val exception: Throwable)

object ResultFactory {
    fun failure(exception: Throwable): Failure = Failure(exception)
}

/**
 * A value, or a Failure in its place.
 */
class ResultValue(val value: Any?)
