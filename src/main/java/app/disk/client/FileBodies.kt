package app.disk.client

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.util.cio.readChannel
import io.ktor.utils.io.ByteReadChannel
import java.io.File

object FileBodies {

    /**
     * Creates a [ChannelProvider] for the file at [path], starting at [startOffset].
     *
     * @param startOffset The byte offset to start reading from (0 for start of file)
     * @return [ChannelProvider] configured for the specified offset
     */
    fun createFileBody(path: String, startOffset: Long): ChannelProvider {
        val file = File(path)
        val totalSize = file.length()
        val contentLength = totalSize - startOffset

        return ChannelProvider(contentLength) {
            openFileChannel(file, startOffset)
        }
    }

    private fun openFileChannel(file: File, startOffset: Long): ByteReadChannel {
        return file.readChannel(startOffset)
    }
}
