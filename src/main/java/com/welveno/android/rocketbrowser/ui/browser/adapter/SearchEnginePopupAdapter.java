/*
 * Lists the search engines in a popup, each row with its name and an icon chosen by engine type.
 * The icon goes through the shared image loader. Only the row at position 0 shows a check mark.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.yysecretbrowser.R;

import app.dialog.UserAgentDialogs;

import app.bridge.AgreementUrls;

import coil.ImageLoader;

import coil.request.ImageRequest;

import entity.SearchEngine;

public final class SearchEnginePopupAdapter extends BaseQuickAdapter<SearchEngine, BaseViewHolder> {

    public SearchEnginePopupAdapter() {
        super(R.layout.item_search_engine_popup, null);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchEngine engineEntry) {
        // Display the title
        holder.setText(R.id.tv_title, engineEntry.name);

        // Display the icon
        int iconRes = UserAgentDialogs.searchEngineIcons.get(
                engineEntry.type,
                R.drawable.icon_search);

        // Assumes the layout always has iv_icon; unlike the title, it is used without any null
        // check.
        ImageView ivIcon = holder.itemView.findViewById(R.id.iv_icon);

        ImageLoader imageLoader = AgreementUrls.getImageLoader(
                ivIcon.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(ivIcon.getContext());
        request.data(iconRes);
        request.target(ivIcon);
        ImageRequest imageRequest = request.build();
        imageLoader.enqueue(imageRequest);

        // Show the check mark only on the first item
        holder.setVisible(R.id.iv_item_search_engine_check, holder.getLayoutPosition() == 0);
    }
}
