/*
 * Pairs a LocationDispatchHolder with a flag that finish sets and nothing clears.
 */
package work

import app.location.LocationDispatchHolder

class ResourceHolder(private val resource: LocationDispatchHolder) {
    var finished = false
        private set

    fun resource(): LocationDispatchHolder = resource

    fun finish() {
        finished = true
    }
}
