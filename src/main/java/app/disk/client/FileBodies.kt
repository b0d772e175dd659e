package app.disk.client

import M5.a_2
import X5.c_2
import java.io.File

object FileBodies {

    /**
     * Creates an [a_2] for the file at [path], starting at [startOffset].
     *
     * @param startOffset The byte offset to start reading from (0 for start of file)
     * @return [a_2] configured for the specified offset
     */
    fun createFileBody(path: String, startOffset: Long): a_2 {
        val file = File(path)
        val totalSize = file.length()
        val contentLength = totalSize - startOffset

        return a_2(contentLength) {
            openFileChannel(file, startOffset)
        }
    }

    private fun openFileChannel(file: File, startOffset: Long): io.ktor.utils.io.d {
        return c_2.e(file, startOffset)
    }
}
