package lazyinit

/** kotlin.Lazy under the name the register fragments use. */
interface LazyValue<out T> : kotlin.Lazy<T>
