package util

import java.util.Locale

/** A file size for people: 512B, 1.5KB, 1.2MB, 3.4GB … (binary units, one decimal). */
fun formatFileSize(size: Long): String {
    // Below 1024 no decimal is shown: 512 gives "512B", and a negative size lands here too.
    if (size < 1024) return "${size}B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = size / 1024.0
    var unit = 0
    // Stops at TB: 1536 gives "1.5KB", while 2048 TB stays "2048.0TB".
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f%s", value, units[unit])
}
