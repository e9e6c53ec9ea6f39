package app.search

/** Markers of the search page's roles. */
interface ClipboardHost

/**
 * No members; a class takes the role by implementing it.
 */
interface SearchHost

interface HistoryHost
