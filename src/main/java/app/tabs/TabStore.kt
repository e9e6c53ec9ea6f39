package app.tabs

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow

/** The open browser tabs (BrowserFragments in order) and the selected one; a Koin single. */
class TabStore {
    /**
     * A plain list; every change must bump version for the preview to update.
     */
    val tabs = mutableListOf<Fragment>()
    /**
     * -1 means no tab is selected.
     */
    val selectedIndex = MutableStateFlow(-1)

    /** Bumped after every change of [tabs], so the tab preview rereads them. */
    val version = MutableStateFlow(0)
}
