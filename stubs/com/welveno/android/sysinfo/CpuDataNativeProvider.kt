// Stand-in for the maker's cpu-info SDK (com.welveno.android.sysinfo.CpuDataNativeProvider, a JNI
// wrapper of libcpuinfo-libs): there is no native library here, so initialising does nothing.
package com.welveno.android.sysinfo

class CpuDataNativeProvider private constructor() {

    /** Initialises the native cpu-info library; nothing to do without it. */
    fun initLibrary() = Unit

    companion object {
        @JvmField
        val instance = CpuDataNativeProvider()
    }
}
