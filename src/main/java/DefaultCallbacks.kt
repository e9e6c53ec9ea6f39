/** Default callbacks of the confirm dialogs. */
object DefaultCallbacks {
    /** The dialog was closed: nothing to do. */
    @JvmField
    val dismiss: () -> Unit = {}
}
