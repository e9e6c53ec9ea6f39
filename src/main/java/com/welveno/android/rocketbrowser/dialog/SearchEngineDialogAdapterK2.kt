package com.welveno.android.rocketbrowser.dialog

import android.view.View
import android.widget.ImageView
import app.dialog.UserAgentDialogs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.yysecretbrowser.R
import entity.SearchEngine

/** Search-engine rows of the engine dialog: icon, name, the selected one highlighted. */
class SearchEngineDialogAdapterK2 : BaseQuickAdapter<SearchEngine, BaseViewHolder>(R.layout.item_search_engine) {
    override fun convert(holder: BaseViewHolder, item: SearchEngine) {
        holder.getView<ImageView>(R.id.icon).apply {
            visibility = View.VISIBLE
            setImageResource(UserAgentDialogs.iconMap.get(item.engineId, R.drawable.icon_search))
        }
        holder.setText(R.id.title, item.name).setVisible(R.id.title, true)
        holder.getView<View>(R.id.bg).isSelected = item.selected
    }
}
