package function;

/** kotlin.jvm.functions.Function2 under the name the edit-mode collectors implement. */
public interface SuspendFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
