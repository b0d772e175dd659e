/*
 * Extension functions connect java.nio charset coders to ByteInput and ByteSink. Decoding sizes a
 * StringBuilder and hands the work to CharsetCoder.decodeInto. Encoding fills a new
 * ByteArrayBuffer through repeated CharsetCoder.encodeStep calls.
 */
package app.charset

import bytes.ByteArrayBuffer
import bytes.ByteInput
import bytes.ByteSink
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

fun CharsetDecoder.decodeToString(input: ByteInput, limit: Int = Int.MAX_VALUE): String {
    // The capacity is the smaller of limit and the buffered size, compared as Long; with the
    // default limit and 10 bytes buffered it is 10.
    val capacity = minOf(limit.toLong(), input.buffer.size()).toInt()

    return StringBuilder(capacity).apply {
        CharsetCoder.decodeInto(decoder = this@decodeToString, input, this, limit)
    }.toString()
}


fun CharsetEncoder.encodeToBuffer(
    input: CharSequence,
    startIndex: Int = 0,
    endIndex: Int = input.length
): ByteInput = ByteArrayBuffer().also { encodeLoop(it, input, startIndex, endIndex) }

fun CharsetEncoder.encodeLoop(
    destination: ByteSink,
    input: CharSequence,
    startIndex: Int,
    endIndex: Int
) {
    var index = startIndex
    if (index >= endIndex) return

    do {
        val encodedChars = CharsetCoder.encodeStep(encoder = this, input, index, endIndex, destination)
        // Each step returns the number of chars it consumed, and a negative count throws
        // IllegalStateException.
        check(encodedChars >= 0)
        index += encodedChars
    } while (index < endIndex)
}
