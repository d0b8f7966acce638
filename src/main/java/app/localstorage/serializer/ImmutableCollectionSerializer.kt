/*
 * Serializes a persistent list by delegating encoding to a list serializer for the element type
 * and converting the decoded list with toPersistentList, so the stored form is the same as an
 * ordinary List's.
 */
package app.localstorage.serializer

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a PersistentList as a plain list of its elements and reads it back as a PersistentList. */
class ImmutableCollectionSerializer<T>(elementSerializer: KSerializer<T>) : KSerializer<PersistentList<T>> {
    private val listSerializer = ListSerializer(elementSerializer)

    /**
     * Reusing the list's descriptor makes every format treat this type exactly as a plain list.
     */
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: PersistentList<T>) = listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): PersistentList<T> = listSerializer.deserialize(decoder).toPersistentList()
}
