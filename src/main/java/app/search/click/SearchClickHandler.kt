/*
 * Handles clicks on the search screen. The kind given at construction chooses which action the
 * shared click callback runs on the SearchFragment. Most kinds act on the query box, on the
 * history adapter's expanded and edit state, or on the back stack. Kind 10 opens a bottom sheet
 * listing the view model's engines. A pick there goes back to onEngineSelected, which asks the
 * view model to select that engine.
 */
package app.search.click

import android.view.View
import app.dialog.EngineSelectListener
import app.dialog.SheetCancelListener
import app.dialog.SheetDismissListener
import app.dialog.UserAgentDialogs
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.welveno.yysecretbrowser.R
import display.DisplayUtils
import entity.SearchEngine
import extensions.setOnClick
import menu.MenuBottomSheetBuilder
import menu.MenuSheetItem
import app.browser.action.SchedulerProvider

class SearchClickHandler(private val fragment: SearchFragment, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            // clear the query, or go back when it is already empty
            1 -> {
                // A null text counts as length 0, so an empty box pops the back stack instead of
                // clearing the query.
                if ((fragment.binding.searchEdit.text?.length ?: 0) > 0) {
                    fragment.search("")
                } else {
                    fragment.parentFragmentManager.popBackStackImmediate()
                }
            }

            // collapse history container
            0 -> fragment.searchHistorySectionAdapter.setExpanded(false)

            // change search engine
            10 -> showEngineDialog()

            // go back
            3 -> fragment.parentFragmentManager.popBackStackImmediate()

            // leave history editing
            else -> fragment.searchHistorySectionAdapter.setExpanded(false).also {
                fragment.searchHistorySectionAdapter.isEditMode = false; fragment.snackbar?.dismiss()
            }
        }
    }

    private fun showEngineDialog() {
        val iconMap = UserAgentDialogs.engineIcons
        val context = fragment.requireContext()
        val list = fragment.searchViewModel.engines

        // Gives -1 when no engine is marked selected.
        val selectedEngineIndex = list.indexOfFirst { it.selected }

        // ui
        val binding = UserAgentDialogs.createCancelBinding(context)
        val dialog = MenuBottomSheetBuilder(context, true).apply {
            showCheck = true
            selectedIndex = selectedEngineIndex
            sheetWidth = DisplayUtils.dialogWidth(context)
            title = context.resources.getText(R.string.text_search_engine)
            isCancelable = true
            // Items are added in list order, so their positions match both selectedIndex and the
            // same list that is handed to EngineSelectListener. An engine id missing from the icon
            // map falls back to the default icon.
            list.forEach { engine ->
                val icon = iconMap.get(engine.engineId, R.drawable.icon_engine_default)
                items.add(MenuSheetItem(engine.engineId.toString(), engine.name).apply {
                    this.icon = icon
                })
            }
            withHeader = true
            setCustomView(binding.root)
            itemClickListener = EngineSelectListener(::onEngineSelected, list, 1)
            dismissListener = SheetDismissListener(SchedulerProvider.DEFAULT, 1)
        }.build()
        // The cancel listener is attached after build because it needs the built dialog.
        binding.btnCancel.setOnClick(SheetCancelListener(dialog, 4))
        dialog.show()
    }

    private fun onEngineSelected(engine: SearchEngine?) {
        // A null engine is ignored.
        engine?.apply {
            fragment.searchViewModel.selectEngine(engineId)
        }
    }
}
