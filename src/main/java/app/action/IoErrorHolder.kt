package app.action

/** Records whether an I/O step failed (DispatchLambda kind 0 sets it). */
class IoErrorHolder {
    /**
     * Stays false until an I/O step reports a failure.
     */
    var hasErrors: Boolean = false
}
