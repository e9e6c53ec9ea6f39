package callback

/**
 * A one-argument callback (kotlin Function1) as app.click.DebouncedClickListener and StorageTypeClickHandler
 * name it. Click listeners passed to the click helpers are plain `(View) -> Unit`.
 */
fun interface ClickBlock : (Any?) -> Any
