package coroutines;

/** kotlin.coroutines.CoroutineContext under the name TipDialogBuilder's channel-flow constructor uses. */
public interface CoroutineContext extends kotlin.coroutines.CoroutineContext {
}
