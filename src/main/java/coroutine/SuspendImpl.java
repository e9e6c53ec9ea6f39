package coroutine;

import continuation.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda (the base of compiled suspend lambdas) with this tree's Continuation type in its
 * constructor and {@code create}. Subclasses are invoked directly (invoke(value, null)); kotlinx never starts them.
 */
public abstract class SuspendImpl extends SuspendLambda implements Continuation {

    protected SuspendImpl(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Object value, Continuation completion);
}
