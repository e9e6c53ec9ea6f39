package app.repository

import android.os.Environment
import android.os.StatFs
import app.bridge.AgreementUrls
import app.storage.StorageStatisticsItem
import model.FileItem
import storage.StorageStatistics
import util.FileTypes
import java.io.File

/** The storage root the explorer shows. */
val storageRoot: File get() = Environment.getExternalStorageDirectory()

/** Every visible file below [dir] (hidden files and folders are skipped). */
fun visibleFiles(dir: File = storageRoot): List<File> =
    dir.walkTopDown().onEnter { it == dir || !it.isHidden }.filter { it.isFile && !it.isHidden }.toList()

/** A list entry for [file]; the id is taken from the path so list diffs can tell rows apart. */
fun fileItem(file: File): FileItem = AgreementUrls.fileItemOf(file, false).let { it.copy(id = it.path.hashCode().toLong()) }

/** Newest first. */
fun List<File>.toItems(): List<FileItem> = sortedByDescending { it.lastModified() }.map(::fileItem)

/** Reads the storage: statistics and the files of each category. */
class FileRepository {

    // Walks the whole storage on every call.
    fun statistics(): StorageStatistics {
        val root = storageRoot
        val files = visibleFiles(root)
        // A type with no files is missing from the map, hence the ?: 0 below.
        val types = files.groupingBy { FileTypes.typeOfName(it.name) }.eachCount()
        fun count(item: StorageStatisticsItem, n: Int) = StorageStatisticsItem.withCount(item, 0, 0, n)
        val items = listOf(
            count(StorageStatisticsItem.VIDEO, types[FileTypes.VIDEO] ?: 0),
            count(StorageStatisticsItem.IMAGE, types[FileTypes.IMAGE] ?: 0),
            count(StorageStatisticsItem.DOCUMENT, types[FileTypes.DOCUMENT] ?: 0),
            count(StorageStatisticsItem.APK, types[FileTypes.APK] ?: 0),
            count(StorageStatisticsItem.WECHAT, inFolders(files, arrayOf("WeiXin")).size),
            count(StorageStatisticsItem.ZIP, types[FileTypes.ZIP] ?: 0),
            count(StorageStatisticsItem.DOWNLOAD, downloadDir().let { dir -> files.count { it.startsWith(dir) } }),
            count(StorageStatisticsItem.AUDIO, types[FileTypes.AUDIO] ?: 0),
            count(StorageStatisticsItem.OTHER, types[FileTypes.OTHER] ?: 0),
            count(StorageStatisticsItem.EXTERNAL, root.listFiles { f -> !f.isHidden }?.size ?: 0),
            count(StorageStatisticsItem.TENCENT, inFolders(files, arrayOf("Tencent")).size),
        )
        // StatFs throws for an unusable path; total and used then both become 0.
        val stat = runCatching { StatFs(root.path) }.getOrNull()
        val total = stat?.totalBytes ?: 0L
        // Used is total minus available: 64 GB total with 20 GB available gives 44 GB used.
        return StorageStatistics(total, total - (stat?.availableBytes ?: 0L), items)
    }

    /** Type codes of SingleTypeFilesActivity: 1 apk, 2 zip, 3 audio, 4 download, 5 other. */
    fun singleTypeFiles(type: Int): List<FileItem> = when (type) {
        1 -> ofType(FileTypes.APK)
        2 -> ofType(FileTypes.ZIP)
        3 -> ofType(FileTypes.AUDIO)
        // Every visible file below Download, at any depth.
        4 -> visibleFiles(downloadDir()).toItems()
        else -> ofType(FileTypes.OTHER)
    }

    fun documents(): List<FileItem> = ofType(FileTypes.DOCUMENT)

    /** Files lying (at any depth) in a folder named like one of [folders], e.g. "WeiXin". */
    fun applicationFiles(folders: Array<String>): List<FileItem> = inFolders(visibleFiles(), folders).toItems()

    // Walks the whole storage on every call.
    private fun ofType(type: Int) = visibleFiles().filter { FileTypes.typeOfName(it.name) == type }.toItems()

    private fun downloadDir() = File(storageRoot, Environment.DIRECTORY_DOWNLOADS)

    private fun inFolders(files: List<File>, folders: Array<String>): List<File> {
        val root = storageRoot
        // The !! holds because every walked file lies below root. Segments of the parent's path
        // under root are compared ignoring case, so "Android/tencent/x" matches "Tencent" but
        // "MyTencent" does not. A file directly in root has one empty segment and matches nothing.
        return files.filter { f ->
            f.parentFile!!.relativeTo(root).path.split(File.separatorChar).any { seg -> folders.any { it.equals(seg, true) } }
        }
    }
}
