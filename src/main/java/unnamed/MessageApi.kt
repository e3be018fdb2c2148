/*
 * Holds a binary messenger, an empty channel suffix and one lazily shared codec.
 */
package unnamed

import messaging.BinaryMessenger

class MessageApi(val binaryMessenger: BinaryMessenger) {
    val messageChannelSuffix = ""

    companion object {
        // Created on first use.
        val codec by lazy { PigeonCodec() }
    }
}
