// Coil's HardwareBitmapService and FileDescriptorCounter, as
// app.bridge.AgreementUrls uses them. Both are internal to Coil, so they are declared here.
package v

import java.io.File

interface i_2 {
    /** Whether a hardware bitmap of [size] may be decoded on the main thread. */
    fun f(size: coil.size.Size): Boolean

    /** Whether hardware bitmaps may be decoded on a worker thread. */
    fun h(): Boolean
}

/** Shared state of the open-file-descriptor check: lock, fd directory, call count, last check time, result. */
object h_2 {
    @JvmField
    val a = Any()

    @JvmField
    val b = File("/proc/self/fd")

    @JvmField
    var c = 0

    @JvmField
    var d = 0L

    @JvmField
    var e = true
}
