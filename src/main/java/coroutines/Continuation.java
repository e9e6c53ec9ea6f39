package coroutines;

/** kotlin.coroutines.Continuation under the name SearchIconUpdater uses. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
