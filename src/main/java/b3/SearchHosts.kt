package b3

/** Marker: the page hosts the clipboard row. */
interface ClipboardHost

/** Marker: the page runs searches. */
interface SearchHost

/** Marker: the page hosts the search history. */
interface HistoryHost
