// Stand-in for a renamed helper of the map plugin that no registry serves: prefix then number.
package com.mapbox.maps.mapbox_maps

object a_2 {
    @JvmStatic
    fun o(value: Long, prefix: String): String = prefix + value
}
