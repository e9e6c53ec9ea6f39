package files

/** The explorer's file entry; one class under both names. */
typealias FileItem = model.FileItem
