package f0

/** Kept by SearchFragment's companion (`FileLauncher(29, 0)`); nothing reads it. */
class FileLauncher(@JvmField val kind: Int, @JvmField val flags: Int)
