package app.repository

import model.FileItem

/** The most recently changed files of the storage. */
class RecentFileRepository {
    /**
     * Sorts every visible file, then keeps the first limit; limit 0 gives none.
     */
    fun recentFiles(limit: Int = 50): List<FileItem> = visibleFiles().sortedByDescending { it.lastModified() }.take(limit).map(::fileItem)
}
