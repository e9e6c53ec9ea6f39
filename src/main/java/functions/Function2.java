package functions;

/** kotlin.jvm.functions.Function2 under the name SearchIconUpdater implements. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
