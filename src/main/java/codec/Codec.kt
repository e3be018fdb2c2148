package codec

import strategies.SerialStrategy
import kotlin.reflect.KClass

// Serializers registered for decoding, by serial name.
class Decoder(val serializers: Map<String, SerialStrategy>)

// Serializers registered for encoding, by class.
class Encoder(val serializers: Map<KClass<*>, SerialStrategy>)
