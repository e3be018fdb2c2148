// Stand-in for a helper of Mapbox's Flutter plugin (not served by any registry): answers a
// feature-state operation on the channel's reply.
package com.mapbox.maps.mapbox_maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

object MapInterfaceController {
    @JvmStatic
    fun m(reply: (Result<Unit>) -> Unit, channelName: String, expected: Expected<String, None>) {
        val error = expected.error
        reply(if (error != null) Result.failure(Throwable(error)) else Result.success(Unit))
    }
}
