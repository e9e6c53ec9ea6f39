package collection;

/** {@link collections.CollectionUtils} under this package's name. */
public class CollectionUtils extends collections.CollectionUtils {
}
