package controller

/** The tab preview's actions on the tab list. */
interface TabController {
    fun closeAllTabs()
    fun switchPrivacyBrowse()
    fun addTab()
}
