/*
 * Handles a click by turning on edit mode for the search history list of a SearchFragment. It
 * hides the keyboard from the search input, sets the history adapter's edit flag and shows a
 * snackbar whose action clears that flag again. The snackbar is also stored on the fragment.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.View
import androidx.fragment.app.Fragment
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.welveno.yysecretbrowser.R
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import kotlin.jvm.internal.Lambda

class EnterEditModeAction(val fragment: Fragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        // The cast throws ClassCastException if the action was built with any other fragment type.
        val searchFragment = fragment as SearchFragment
        QMUIKeyboardHelper.hideKeyboard(searchFragment.binding.searchInput)
        searchFragment.searchHistorySectionAdapter.isEditMode = true
        // LENGTH_INDEFINITE keeps the hint shown until its action is tapped or something else
        // dismisses it.
        val snackbar = Snackbar.make(
            searchFragment.binding.snackbarAnchor,
            "已进入编辑模式，可点击图标右上角的图标进行删除",
            Snackbar.LENGTH_INDEFINITE
        ).setAction("退出编辑") {
            searchFragment.searchHistorySectionAdapter.isEditMode = false
        }.setTextColor(searchFragment.context!!.getColor(R.color.white))
            .setActionTextColor(searchFragment.context!!.getColor(R.color.transparentWhite60))
        // This overwrites whatever snackbar reference the fragment held before.
        searchFragment.snackbar = snackbar
        snackbar.show()
    }
}
