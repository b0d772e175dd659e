package storage

import androidx.sqlite.db.SupportSQLiteDatabase
import app.storage.SupportDbProvider

/**
 * Where the program keeps its backups: the database file it copies, the folder the copies go
 * into (on the device and on the cloud disks) and their file extension. App sets it up at start.
 */
object ExternalStorage {
    private var dbProvider: SupportDbProvider? = null
    private var databaseFileName = ""
    private var folderName = ""
    private var fileExtension = ""

    fun setup(provider: SupportDbProvider, databaseFileName: String, folderName: String, fileExtension: String) {
        this.dbProvider = provider
        this.databaseFileName = databaseFileName
        this.folderName = folderName
        this.fileExtension = fileExtension
    }

    fun databaseFileName(): String = databaseFileName

    fun getFolderName(): String = folderName

    fun getFileExtension(): String = fileExtension

    /** The backups are zip archives. */
    fun getMimeSubtype(): String = "zip"

    /** The open database, to write its log into the file before the file is copied. */
    fun database(): SupportSQLiteDatabase? = dbProvider?.getDatabase()
}
