package callbacks

import model.FileItem

/** What an explorer list reports: a row opened, long-pressed or its check box toggled. */
interface ExplorerCallback {
    /**
     * Each method receives the FileItem of the row that raised the event.
     */
    fun onItemClick(item: FileItem)
    fun onItemLongClick(item: FileItem)
    fun onItemCheckedChange(item: FileItem, checked: Boolean)
}
