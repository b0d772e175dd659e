/*
 * Serializes a nullable GMTDate as a fixed-pattern string through one shared SimpleDateFormat in
 * the JVM default time zone, guarded by synchronized because SimpleDateFormat is not thread-safe.
 */
package app.model

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import ksa.paymaster.shared.entity.GMTDate

import app.resources2.AppLogger

object GMTDateSerializer : KSerializer<GMTDate?> {
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("GMTDate", PrimitiveKind.STRING)

    /**
     * Any failure, including a malformed string, is logged and decoded as null rather than thrown.
     */
    override fun deserialize(decoder: Decoder): GMTDate? = try {
        val raw = decoder.decodeString()
        synchronized(formatter) { formatter.parse(raw) }?.let { GMTDate(it.time) }
    } catch (e: Exception) {
        AppLogger.log(cause = e, tag = "DateSerializer")
        null
    }

    override fun serialize(encoder: Encoder, value: GMTDate?) {
        // A null value encodes nothing at all, not even a null marker.
        value?.let { encoder.encodeString(synchronized(formatter) { formatter.format(it.toDate()) }) }
    }
}
