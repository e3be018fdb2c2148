/*
 * Declares an event record in which every field but type is nullable, plus empty classes that give
 * each nested part its own type. The maps are mutable, so holders can change them in place.
 */
package unnamed

/**
 * Not a data class, so equality is by identity, with no generated copy or field-wise toString.
 */
class PEvent(
    val type: PEventType,
    val properties: MutableMap<String, Any?>?,
    val event: String?,
    val traits: MutableMap<String, Any?>?,
    val userId: String?,
    val category: PEventCategory?,
    val device: PEventDevice?,
    val platform: PEventPlatform?,
    val origin: PEventOrigin?,
    val anonymousId: String?,
    val messageId: String?,
    val timestamp: Long?,
    val name: String?,
    val user: PEventUser?,
    val session: PEventSession?,
    val groupId: String?,
    val location: PEventLocation?,
    val context: PEventContext?,
    val page: PEventPage?,
    val integrations: MutableMap<String, Any?>?,
    val previousId: String?,
    val attributes: MutableMap<String, Any?>?,
    val extras: MutableMap<String, Any?>?,
    val sentAt: String?
)

class PEventType

class PEventCategory

class PEventDevice

class PEventPlatform

class PEventOrigin

class PEventUser

class PEventSession

class PEventLocation

class PEventContext

class PEventPage
