package result;

/** kotlin.ResultKt.throwOnFailure under the name the edit-mode collectors call. */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** Rethrows the exception of a failed Result value; any other value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
