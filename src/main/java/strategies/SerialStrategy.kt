package strategies

import kotlin.reflect.KClass

// A serializer for values of type.
class SerialStrategy(val type: KClass<*>)
