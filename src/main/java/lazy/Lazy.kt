package lazy

/** kotlin.Lazy under the name HotSearchK2Fragment uses. */
interface Lazy<out T> : kotlin.Lazy<T>

/** kotlin.Lazy under the name App uses. */
interface LazyValue<out T> : kotlin.Lazy<T>

/** kotlin.LazyThreadSafetyMode under the name App and HotSearchK2Fragment use. */
enum class LazyMode(@JvmField val threadSafety: LazyThreadSafetyMode) {
    SYNCHRONIZED(LazyThreadSafetyMode.SYNCHRONIZED),
    NONE(LazyThreadSafetyMode.NONE),
}

/** What every `Checks.lazy` returns: a kotlin.Lazy that is also each Lazy type the Java fields are declared as. */
class LazyHolder<out T>(lazy: kotlin.Lazy<T>) :
    Lazy<T>, LazyValue<T>, lazyinit.LazyValue<T>, core.LazyValue<T>, kotlin.Lazy<T> by lazy
