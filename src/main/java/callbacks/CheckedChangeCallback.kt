package callbacks

/** A two-argument callback (kotlin Function2), e.g. (item, checked), as the checkbox sheet names it. */
fun interface CheckedChangeCallback : (Any?, Any?) -> Any?
