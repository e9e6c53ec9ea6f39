package stringutils;

/** {@link text.StringUtils} under this package's name. */
public class StringUtils extends text.StringUtils {
}
