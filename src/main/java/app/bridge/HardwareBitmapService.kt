// Coil's HardwareBitmapService and FileDescriptorCounter, as AgreementUrls uses them. Both are internal
// to Coil, so they are declared here.
package app.bridge

import java.io.File

interface HardwareBitmapService {
    /** Whether a hardware bitmap of [size] may be decoded on the main thread. */
    fun allowHardwareMainThread(size: coil.size.Size): Boolean

    /** Whether hardware bitmaps may be decoded on a worker thread. */
    fun allowHardwareWorkerThread(): Boolean
}

/** Shared state of the open-file-descriptor check. */
object FileDescriptorCounter {
    /**
     * One lock shared by everything that reads or writes the check state below.
     */
    @JvmField
    val lock = Any()

    /**
     * Each entry in this directory is one open descriptor of this process.
     */
    @JvmField
    val fileDescriptorDir = File("/proc/self/fd")

    @JvmField
    var decodesSinceLastCheck = 0

    @JvmField
    var lastCheckMillis = 0L

    @JvmField
    var hasAvailableFileDescriptors = true
}
