package continuation;

/** kotlin.coroutines.Continuation under the name the edit-mode collectors use. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
