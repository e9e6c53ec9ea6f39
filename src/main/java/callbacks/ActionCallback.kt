package callbacks

/** What a confirm dialog runs when its button is pressed (after it is dismissed). */
fun interface ActionCallback {
    /**
     * Single abstract method, so a Kotlin lambda can be passed directly.
     */
    fun invoke()
}
