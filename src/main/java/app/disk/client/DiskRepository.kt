/*
 * Wraps a DiskClient and a TokenProvider. Token saving, token clearing and the login check are
 * fire-and-forget calls on an internal coroutine scope. File operations are suspend functions that
 * first read the stored token and throw if it equals TokenResponse.unauthorized(), and only then
 * call the client. Paths sent to the client start with "app:/", with an optional parent folder
 * placed before the name.
 */
package app.disk.client

import androidx.paging.Pager
import androidx.paging.PagingConfig
import logging.Logger
import app.yandexdisk.auth.TokenProvider
import app.yandexdisk.entry.Link
import app.yandexdisk.entry.TokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ksa.paymster.yandexdisk.rest.exceptions.http.ConflictException
import ksa.paymster.yandexdisk.rest.exceptions.http.UnauthorizedException

class DiskRepository(private val restClient: DiskClient, private val tokenHolder: TokenProvider) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later checkLogin,
     * clearToken or saveToken calls still run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Emits true whenever the token flow holds anything other than the unauthorized token.
     */
    val authState = tokenHolder
        .tokenFlow()
        .map { it != TokenResponse.unauthorized() }

    /**
     * Each Pager invalidation builds a fresh RemotePagingSource; pages hold 20 items, and so does
     * the first load.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { RemotePagingSource(restClient) }
    ).flow

    /**
     * Returns at once; with no token the check stops silently, and any client failure is logged,
     * not thrown.
     */
    fun checkLogin() {
        scope.launch {
            try {
                val accessToken = tokenHolder.getToken()
                if (accessToken == TokenResponse.unauthorized()) return@launch

                val versionState = restClient.fetchDiskInfo()
                Logger.info("Yandex Disk API version: ${versionState.version()}")
            } catch (error: Throwable) {
                Logger.error("Logged in check error", error)
            }
        }
    }

    fun clearToken() {
        scope.launch {
            tokenHolder.clearToken()
        }
    }

    /**
     * When signed out this throws a plain Throwable, not UnauthorizedException; e.g. "a.txt" is
     * deleted as "app:/a.txt".
     */
    suspend fun deleteFile(filePath: String) {
        val accessToken = tokenHolder.getToken()
        if (accessToken == TokenResponse.unauthorized()) throw Throwable("Unauthorized!")

        restClient.deleteResource("app:/$filePath")
    }

    @Throws(UnauthorizedException::class)
    suspend fun uploadFile(path: String, fileOnPath: String, listener: ProgressListener) {
        val accessToken = tokenHolder.getToken()
        if (accessToken == TokenResponse.unauthorized()) throw UnauthorizedException(401, null)

        // Fetches a download link for the remote path and streams it into fileOnPath, reporting
        // progress to listener.
        val downloadLink: Link = restClient.fetchDownloadLink(path)
        return restClient.streamToFile(downloadLink, fileOnPath, listener)
    }

    suspend fun copyFile(sourcePath: String, destPath: String, parentFolder: String?) {
        val accessToken = tokenHolder.getToken()
        if (accessToken == TokenResponse.unauthorized()) throw Throwable("Unauthorized!")

        // Source and destination share one parent: with parentFolder "docs", source "a" and dest
        // "b", "app:/docs/a" is copied to "app:/docs/b".
        val sourceFilePath = if (parentFolder == null) { "app:/$sourcePath" } else { "app:/$parentFolder/$sourcePath" }
        val destFilePath = if (parentFolder == null) { "app:/$destPath" } else { "app:/$parentFolder/$destPath" }
        restClient.copyResource(sourceFilePath, destFilePath, true)
    }

    fun saveToken(token: TokenResponse) {
        scope.launch {
            tokenHolder.saveToken(token)
        }
    }

    @Throws(UnauthorizedException::class)
    suspend fun createFolder(uri: String, path: String, parentPath: String? = null, overwrite: Boolean = false, listener: ProgressListener) {
        val accessToken = tokenHolder.getToken()
        if (accessToken == TokenResponse.unauthorized()) throw UnauthorizedException(401, null)

        // A parent folder that already exists is only logged.
        try {
            // Only a ConflictException from this lookup is swallowed; any other error aborts
            // before an upload link is fetched.
            if (parentPath != null) restClient.fetchResourceLink("app:/$parentPath")
        } catch (error: Throwable) {
            if (error is ConflictException) Logger.error("Folder '$parentPath' is already exists.", error)
            else throw error
        }

        // e.g. parentPath "photos" and path "x.jpg" give "app:/photos/x.jpg".
        val absolutePath = if (parentPath == null) { "app:/$path" } else { "app:/$parentPath/$path" }
        val uploadLink: Link = restClient.fetchUploadLink(absolutePath, overwrite = true)

        return restClient.downloadFile(uploadLink, overwrite, uri, listener)
    }
}
