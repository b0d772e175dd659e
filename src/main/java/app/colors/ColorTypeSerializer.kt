/*
 * Serializes a ColorType as its enum constant name in a plain string and reads it back by exact
 * name match.
 */
package app.colors

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ksa.paymaster.shared.ui.theme.ColorType

object ColorTypeSerializer : KSerializer<ColorType> {

	/**
	 * Declared as a primitive STRING, so formats such as JSON write the value as a bare string
	 * rather than an object.
	 */
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ColorType", PrimitiveKind.STRING)

	/**
	 * Encode
	 */
	override fun serialize(encoder: Encoder, value: ColorType) =
			encoder.encodeString(value.name)

	/**
	 * Decode
	 */
	override fun deserialize(decoder: Decoder): ColorType {

		// Get color type
		val colorTypeString = decoder.decodeString()

		// Find color type by name
		return ColorType.entries.firstOrNull {
			// Matching is case-sensitive, and a name with no matching entry throws
			// IllegalArgumentException instead of falling back to a default.
			it.name == colorTypeString
		} ?: throw IllegalArgumentException("Unknown ColorType: $colorTypeString!")
	}
}
