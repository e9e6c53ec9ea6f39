package callbacks

/** Runs a wrapped callback (kind 7: after a shortcut was added). */
class CallbackLambda(private val callback: () -> Any?, private val kind: Int) : () -> Unit {
    /**
     * The callback's result is discarded; this always returns Unit.
     */
    override fun invoke() {
        callback()
    }
}
