/*
 * Serializes TransactionType as its integer id and decodes by searching the enum values for that
 * id.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import ksa.paymaster.shared.entity.TransactionType

class TransactionTypeSerializer : KSerializer<TransactionType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TransactionType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): TransactionType {
        val id = decoder.decodeInt()
        // requireNotNull throws IllegalArgumentException for an id with no entry; with repeated
        // ids the first match wins, and values() builds a new array on each decode.
        return requireNotNull(TransactionType.values().find { it.id == id }) {
            "Unknown TransactionType $id!"
        }
    }

    override fun serialize(encoder: Encoder, value: TransactionType) = encoder.encodeInt(value.id)
}
