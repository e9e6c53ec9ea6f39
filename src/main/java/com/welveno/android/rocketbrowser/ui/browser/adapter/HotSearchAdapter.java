/*
 * Shows each hot search title as a numbered line in the item_hot_search layout.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.yysecretbrowser.R;

import java.util.ArrayList;

import entity.HotSearchItem;

public final class HotSearchAdapter extends BaseQuickAdapter<HotSearchItem, BaseViewHolder> {

    public HotSearchAdapter(ArrayList<HotSearchItem> items) {
        super(R.layout.item_hot_search, items);
    }

    @Override
    public void convert(BaseViewHolder holder, HotSearchItem hotSearchItem) {
        // Numbering starts at 1 from the layout position, so the third row reads "3.title".
        holder.setText(R.id.content,
                (holder.getLayoutPosition() + 1) + "." + hotSearchItem.title);
    }

}
