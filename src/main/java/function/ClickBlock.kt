package function

/** [callback.ClickBlock] under the name unnamed.CallbackHandler casts its stored callback to. */
fun interface ClickBlock : callback.ClickBlock
