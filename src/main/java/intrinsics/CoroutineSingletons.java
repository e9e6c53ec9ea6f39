package intrinsics;

/** kotlin.coroutines.intrinsics.CoroutineSingletons under the name SearchIconUpdater uses. */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
