/*
 * Serializes CategoryType as its integer id, and decodes by looking that id up among the enum
 * entries.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import ksa.paymaster.shared.entity.CategoryType

class CategoryTypeSerializer : KSerializer<CategoryType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CategoryType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): CategoryType {
        val id = decoder.decodeInt()

        // An unknown id throws IllegalArgumentException instead of yielding a default; if ids
        // repeat, the first declared entry wins.
        return CategoryType.entries.find { it.id == id }
            ?: throw IllegalArgumentException("Unknown CategoryType $id!")
    }

    override fun serialize(encoder: Encoder, value: CategoryType) = encoder.encodeInt(value.id)
}
