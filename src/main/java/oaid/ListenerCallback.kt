package oaid

/** Receives the OAID (null or empty when none was obtained). */
interface ListenerCallback {
    /**
     * Implementers must treat null and empty the same way: as no OAID.
     */
    fun onOaidReady(oaid: String?)
}
