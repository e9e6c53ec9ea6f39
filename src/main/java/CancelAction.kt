import callbacks.ActionCallback

/** The cancel of a consent dialog: nothing beyond the dismiss. */
enum class CancelAction : ActionCallback {
    DEFAULT;

    /**
     * Empty on purpose: the dialog listener dismisses the dialog after invoking this.
     */
    override fun invoke() {}
}
