package suspension;

/** kotlin.coroutines.intrinsics.CoroutineSingletons under the name the edit-mode collectors use. */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
