package app.search

/** Kept by SearchFragment's companion as `FileLauncher(29, 0)`; nothing reads it. */
class FileLauncher(kind: Int, flags: Int)
