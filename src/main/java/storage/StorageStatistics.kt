package storage

import app.storage.StorageStatisticsItem

/** Storage use in bytes and the categories with their file counts. */
data class StorageStatistics(
    val total: Long,
    val used: Long,
    val items: List<StorageStatisticsItem>,
)
