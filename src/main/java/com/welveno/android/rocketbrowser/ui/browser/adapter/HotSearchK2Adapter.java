/*
 * Shows each hot search title as a numbered line in the item_hot_search_k2 layout.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.yysecretbrowser.R;

import java.util.ArrayList;

import entity.HotSearchItem;

public final class HotSearchK2Adapter extends BaseQuickAdapter<HotSearchItem, BaseViewHolder> {

    public HotSearchK2Adapter(ArrayList<HotSearchItem> items) {
        super(R.layout.item_hot_search_k2, items);
    }

    @Override
    public void convert(BaseViewHolder holder, HotSearchItem item) {
        // Layout position plus one gives the number, so the first row reads "1.title".
        holder.setText(R.id.content,
                (holder.getLayoutPosition() + 1) + "." + item.title);
    }
}
