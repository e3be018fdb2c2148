// Stand-in for the Mapbox SDK's FeatureStateOperationCallback (not served by any registry).
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

fun interface FeatureStateOperationCallback {
    fun run(expected: Expected<String, None>)
}
