package app.disk.hash

import java.io.File
import java.security.MessageDigest

/** What the disk API compares to resume an upload: the local file's MD5 (etag), SHA-256 and size. */
class CharsetCoder(fileName: String) {
    private val file = File(fileName)

    val etag: String = digest("MD5")

    val sha256: String = digest("SHA-256")

    val size: Long = file.length()

    private fun digest(algorithm: String): String {
        val md = MessageDigest.getInstance(algorithm)
        file.inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                md.update(buffer, 0, read)
            }
        }
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
