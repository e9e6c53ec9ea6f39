package utils;

/** {@link checks.Checks} under this package's name (areEqual, getAttrDrawable). */
public class Checks extends checks.Checks {
}
