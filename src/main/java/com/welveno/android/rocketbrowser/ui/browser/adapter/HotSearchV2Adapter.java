/*
 * Shows each hot search title along with a coloured label for its source. Sources 1, 4 and 5 each
 * get their own text and fill colour. Any other source hides the label.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import android.graphics.Color;
import android.view.View;

import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.yysecretbrowser.R;

import java.util.ArrayList;

import entity.HotSearchItem;

import com.allen.library.helper.ShapeBuilder;

public final class HotSearchV2Adapter extends BaseQuickAdapter<HotSearchItem, BaseViewHolder> {
    public HotSearchV2Adapter(ArrayList<HotSearchItem> items) {
        super(R.layout.item_hot_search_v2, items);
    }

    @Override
    public void convert(BaseViewHolder holder, HotSearchItem item) {
        holder.setText(R.id.content, item.title);

        // Label showing the source of the hot search entry
        ShapeTextView txtType = holder.getViewOrNull(R.id.type);

        // Each known source sets the visibility back to VISIBLE because rows are recycled, and a
        // row whose label an unknown source hid must show it again.
        switch (item.source) {
            // 微博
            case 1:
                if (txtType != null) {
                    txtType.setText("微博");

                    // Without a shape builder the label still gets its text and is shown, but
                    // keeps its previous fill colour.
                    ShapeBuilder shapeBuilder = txtType.getShapeBuilder();
                    if (shapeBuilder != null) {
                        shapeBuilder.setShapeSolidColor(Color.parseColor("#FFA600"));
                        shapeBuilder.into(txtType);
                    }
                    txtType.setVisibility(View.VISIBLE);
                }
                break;
            // 百度
            case 4:
                if (txtType != null) {
                    txtType.setText("百度");

                    ShapeBuilder shapeBuilder = txtType.getShapeBuilder();
                    if (shapeBuilder != null) {
                        shapeBuilder.setShapeSolidColor(Color.parseColor("#FF0000"));
                        shapeBuilder.into(txtType);
                    }
                    txtType.setVisibility(View.VISIBLE);
                }
                break;
            // Headline
            case 5:
                if (txtType != null) {
                    txtType.setText("头条");

                    ShapeBuilder shapeBuilder = txtType.getShapeBuilder();
                    if (shapeBuilder != null) {
                        shapeBuilder.setShapeSolidColor(Color.parseColor("#0078FF"));
                        shapeBuilder.into(txtType);
                    }
                    txtType.setVisibility(View.VISIBLE);
                }
                break;
            // Other
            default:
                // Any source other than 1, 4 or 5 hides the label completely, so it takes up no
                // space.
                if (txtType != null) {
                    txtType.setVisibility(View.GONE);
                }
        }
    }
}
