package record

/** A page's (title, url), the same state as BrowserFragment's copy-URL pair. */
typealias TitleUrlRecord = Pair<String, String>
