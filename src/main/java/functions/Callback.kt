/*
 * A single-method interface taking one ResultValue, so a Kotlin lambda can serve as one.
 */
package functions

import results.ResultValue

fun interface Callback {
    fun invoke(result: ResultValue)
}
