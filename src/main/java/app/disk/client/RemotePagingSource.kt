/*
 * Pages files from the app folder, newest first, twenty at a time for the Paging library; keys are
 * page indexes, and refresh restarts from page 0 since no refresh key is given.
 */
package app.disk.client

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.yandexdisk.entry.Resource2
import logging.Logger

class RemotePagingSource(private val restClient: DiskClient) :
    PagingSource<Int, Resource2>() {

    override fun getRefreshKey(state: PagingState<Int, Resource2>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Resource2> {
        val offset = params.key ?: 0
        return try {
            val response = restClient.listResources(
                path = "app:/",
                limit = 20,
                offset = offset * 20,
                sort = "-created",
            )
            // Directories are skipped, only files are paged
            val items = response.resourceList?.items?.filter {
                !it.isDir()
            } ?: emptyList()

            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (!response.resourceList?.items.isNullOrEmpty()) offset + 1 else null
            )
        } catch (e: Throwable) {
            Logger.error("Load resources error!", e)
            LoadResult.Error(e)
        }
    }
}
