package app.files

import app.repository.storageRoot
import java.io.File

/** Koin single: where the explorer's storage starts. */
class FileStore {
    /**
     * A getter, so the root is read again on every access.
     */
    val root: File get() = storageRoot
}
