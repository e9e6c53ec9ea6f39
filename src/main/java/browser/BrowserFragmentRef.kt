package browser

/** The shared reference object App keeps in AppGlobals and the activity tracker; [kind] is the tag it was made with. */
class BrowserFragmentRef(@JvmField val kind: Int)
