package app.repository

import java.io.File

/** Copy, move and delete of real files; each answers whether every file went through. */
class FileOperationRepository {

    /**
     * all() stops at the first failure, so later files are not tried. An empty list gives true.
     */
    fun copy(files: List<File>, targetDir: File): Boolean = files.all { copyOne(it, targetDir) != null }

    /**
     * A file already in the target counts as moved, and nothing is done.
     */
    fun move(files: List<File>, targetDir: File): Boolean = files.all { src ->
        if (src.parentFile == targetDir) return@all true
        // The free name is chosen before renaming, so nothing is overwritten.
        val dest = freeName(targetDir, src.name)
        // A folder can't move into itself or one of its subfolders.
        if (isInside(targetDir, src)) false
        else src.renameTo(dest) || (copyOne(src, targetDir, dest) != null && src.deleteRecursively())
    }

    fun delete(files: List<File>): Boolean = files.all { it.deleteRecursively() }

    /** Copies [src] into [targetDir] under a free name; null when it failed. */
    private fun copyOne(src: File, targetDir: File, dest: File = freeName(targetDir, src.name)): File? {
        if (isInside(targetDir, src)) return null
        // An existing target is not overwritten, and the first error stops the copy.
        return if (src.copyRecursively(dest, false) { _, _ -> OnErrorAction.TERMINATE }) dest else null
    }

    /** True when [dir] is [folder] itself or lies inside it (a folder can't go into itself). */
    private fun isInside(dir: File, folder: File): Boolean =
        (dir.canonicalPath + File.separator).startsWith(folder.canonicalPath + File.separator)

    /** "a.txt", else "a(1).txt", "a(2).txt" … */
    private fun freeName(dir: File, name: String): File {
        var file = File(dir, name)
        var i = 1
        while (file.exists()) {
            // For "a.tar.gz", base "a.tar" gives "a.tar(1).gz"; a name without a dot keeps its
            // whole name as base.
            val base = name.substringBeforeLast('.')
            val ext = if ('.' in name) "." + name.substringAfterLast('.') else ""
            file = File(dir, "$base(${i++})$ext")
        }
        return file
    }
}
