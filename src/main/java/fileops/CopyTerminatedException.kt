package fileops

import java.io.File

/** kotlin.io's private TerminateException: stops File.copyRecursively when the error handler says TERMINATE. */
class CopyTerminatedException(file: File) : FileSystemException(file)
