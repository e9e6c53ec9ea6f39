package callback

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.welveno.yysecretbrowser.R
import entity.ShortCutEntry
import launcher.FileLauncher
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The shortcut grid's actions; the browser tab (BrowserFragment) runs them. */
interface ShortCutCallback {
    /** Opens an entry: a root entry opens favourites (type 2) or history (type 3), others load their URL. */
    fun openShortCut(entry: ShortCutEntry) {
        // Every implementer must be a BrowserFragment; any other class throws ClassCastException
        // here.
        val fragment = this as BrowserFragment
        // A type of 3 passes 1 and any other root type passes 0.
        if (entry.root) FileLauncher.openFavorites(if (entry.type == 3) 1 else 0, fragment.requireActivity())
        else fragment.loadUrl(entry.url, false)
    }

    /**
     * Koin returns the fragment's existing ViewModel instance here, not a new one.
     */
    fun removeShortCut(entry: ShortCutEntry) {
        (this as BrowserFragment).getViewModel<ShortCutEntryViewModel>().remove(entry)
    }

    /** Long press: edit mode, left through the snackbar's action or back. */
    fun editShortCut(entry: ShortCutEntry) {
        val fragment = this as BrowserFragment
        fragment.shortCutEntryAdapter.setEditMode(true)
        // Indefinite, so the snackbar stays until its action runs or it is dismissed; it is kept
        // in editSnackbar for that.
        fragment.editSnackbar = Snackbar.make(fragment.binding.root, "编辑快捷方式", Snackbar.LENGTH_INDEFINITE)
            .setAction("完成") { fragment.shortCutEntryAdapter.setEditMode(false) }
            .apply { show() }
    }

    /** The add cell opens the new-link shortcut page. */
    fun addShortCut() {
        (this as BrowserFragment).requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.full_fragment_container, LinkShortCutNewFragment()).addToBackStack(null).commit()
    }
}
