/*
 * Lists user-agent choices by title using BaseQuickAdapter, inflating item_us_set_center for each
 * row and showing the check mark only on the row at selectedPosition.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.yysecretbrowser.R;

import useragent.UaSetItem;

public final class UaSetCenterAdapter
    extends BaseQuickAdapter<UaSetItem, BaseViewHolder> {

    /**
     * Starts at the first row. convert reads this only while binding, so rows already shown change
     * only when rebound.
     */
    public int selectedPosition = 0;

    public UaSetCenterAdapter() {
        super(R.layout.item_us_set_center, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, UaSetItem item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setVisible(
                R.id.iv_item_us_set_center_check,
                this.selectedPosition == holder.getLayoutPosition()
        );
    }

}
