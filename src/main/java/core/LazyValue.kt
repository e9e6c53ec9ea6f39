package core

/** kotlin.Lazy under the name HistoryFragment uses. */
interface LazyValue<out T> : kotlin.Lazy<T>
