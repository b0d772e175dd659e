package app.backup

import android.content.Context
import java.io.File

/** Puts the data of an unpacked backup folder back into the program's databases. */
interface BackupRestorer {
    fun restore(file: File, context: Context)
}
