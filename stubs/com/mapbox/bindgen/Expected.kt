// Stand-in for the Mapbox SDK's Expected (not served by any registry): an error or a value.
package com.mapbox.bindgen

class Expected<E, V>(val error: E?, val value: V?) {
    val isError: Boolean
        get() = error != null
}
