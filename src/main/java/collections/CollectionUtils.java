package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections' list functions (CollectionsKt) under the names the Java files call. */
public class CollectionUtils {

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    /** The element at {@code index}, or null outside the list (getOrNull). */
    public static <T> T getItem(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
