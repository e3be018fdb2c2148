// Stand-in for the map SDK's bindgen Value: a String or Double, readable through contents.
package com.mapbox.bindgen

/**
 * Only String and Double are wrapped here; Mapbox's Value also has constructors for booleans,
 * longs, lists and maps.
 */
class Value private constructor(val contents: Any) {
    constructor(value: String) : this(value as Any)
    constructor(value: Double) : this(value as Any)
}
