// Stand-in for the Mapbox SDK's None (not served by any registry): the value of a call that returns nothing.
package com.mapbox.bindgen

object None
