/*
 * Binds rows of a single layout for a mixed list whose entries may be search engines, user-agent
 * items or extra engine items. convert checks each entry's runtime type and fills the icon, title,
 * name and background selection for that kind; an entry of any other type leaves the row
 * untouched. Views are fetched with getViewOrNull, so a row that lacks a view simply skips that
 * step.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.yysecretbrowser.R;

import dialogs.ExtraEngineItem;
import app.dialog.UserAgentDialogs;

import app.bridge.AgreementUrls;

import coil.ImageLoader;

import coil.request.ImageRequest;

import entity.SearchEngine;
import useragent.UaSetItem;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEngineDialogAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Used only for ExtraEngineItem rows: such a row shows as selected when its layout position
     * equals this value. After changing it, both the old and the new positions need rebinding.
     */
    public int selectedPosition;

    public SearchEngineDialogAdapter() {
        super(R.layout.item_search_engine, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Views are only ever made visible here, never hidden, so a recycled row keeps anything an
        // earlier bind made visible.
        var bg = holder.getViewOrNull(R.id.bg);
        var imageView = (ImageView) holder.getViewOrNull(R.id.icon);
        var title = (TextView) holder.getViewOrNull(R.id.title);
        var name = (TextView) holder.getViewOrNull(R.id.name);
        if (item instanceof SearchEngine) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            if (title != null) {
                title.setVisibility(View.VISIBLE);
            }
            if (bg != null) {
                bg.setSelected(((SearchEngine) item).selected);
            }
            if (imageView != null) {
                // Looks up the engine's drawable by its id, falling back to icon_search when the
                // id has no entry; that resource id is then loaded into the icon through Coil.
                Integer icon = UserAgentDialogs.iconMap.get(((SearchEngine) item).id, R.drawable.icon_search);
                ImageLoader imageLoader = AgreementUrls.getImageLoader(imageView.getContext());
                var requestBuilder = new ImageRequest.Builder(imageView.getContext());
                requestBuilder.data(icon);
                requestBuilder.target(imageView);
                ImageRequest request = requestBuilder.build();
                imageLoader.enqueue(request);
            }
            if (title != null) {
                title.setText(((SearchEngine) item).name);
            }
        } else if (item instanceof UaSetItem) {
            if (name != null) {
                name.setVisibility(View.VISIBLE);
            }
            if (bg != null) {
                bg.setSelected(((UaSetItem) item).selected);
            }
            if (name != null) {
                name.setText(((UaSetItem) item).name);
            }
            if (name != null) {
                name.setSelected(((UaSetItem) item).selected);
            }
        } else if (item instanceof ExtraEngineItem) {
            if (title != null) {
                title.setVisibility(View.VISIBLE);
            }
            if (bg != null) {
                bg.setSelected(selectedPosition == holder.getLayoutPosition());
            }
            if (title != null) {
                ((ExtraEngineItem) item).getClass();
                title.setText(null);
            }
        }
    }
}
