/*
 * Looks up serializers for subclasses of one base type and returns null when none fits;
 * SerializerErrors builds the message for that case.
 */
package serializers

import codec.Decoder
import codec.Encoder
import strategies.SerialStrategy
import kotlin.reflect.KClass

/**
 * findSerializer looks up the exact runtime class, so an unregistered subclass of a registered
 * class finds nothing.
 */
class PolymorphicSerializer(private val base: KClass<*>) {
    fun baseType(): KClass<*> = base

    // A serializer registered under className whose type is a subclass of the base, else null.
    fun findDeserializer(decoder: Decoder, className: String?): SerialStrategy? =
        decoder.serializers[className]?.takeIf { base.java.isAssignableFrom(it.type.java) }

    // The serializer registered for value's class when value is of the base type, else null.
    fun findSerializer(encoder: Encoder, value: Any): SerialStrategy? =
        if (base.isInstance(value)) encoder.serializers[value::class] else null
}

object SerializerErrors {
    /**
     * With name Dog and base Animal the message reads: Class 'Dog' is not registered as a subclass
     * of 'Animal'.
     */
    fun throwNotRegistered(name: String?, baseType: KClass<*>): Nothing =
        throw IllegalArgumentException("Class '$name' is not registered as a subclass of '${baseType.simpleName}'")
}
