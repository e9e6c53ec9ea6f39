package unnamed

/** [CallbackHandler] (tips dialog, activity) as the storage permission result callback. */
typealias PermissionResultCallback = CallbackHandler
