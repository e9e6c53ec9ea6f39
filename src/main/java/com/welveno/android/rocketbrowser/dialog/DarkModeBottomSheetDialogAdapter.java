/*
 * Fills the rows of a dark-mode choice list, one row per string, with BaseQuickAdapter calling
 * convert for each row. convert marks only the first row as selected, sets the row text, and picks
 * an icon from the current QMUI skin by row position: light, dark or system mode. The drawable is
 * then loaded into the row's image through an image loader request. Each view is found with
 * getViewOrNull, so a row missing one of them skips that step.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.yysecretbrowser.R;

import app.bridge.AgreementUrls;

import coil.ImageLoader;

import coil.request.ImageRequest;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import com.qmuiteam.qmui.util.QMUIResHelper;

public final class DarkModeBottomSheetDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Every row inflates item_dark_mode. The constructor is protected, so instances are created
     * from this package or a subclass.
     */
    protected DarkModeBottomSheetDialogAdapter() {
        super(R.layout.item_dark_mode);
    }

    @Override
    public final void convert(BaseViewHolder holder, String item) {
        // getViewOrNull returns null instead of throwing when the id is absent, which is why each
        // use below is guarded.
        View container = holder.getViewOrNull(R.id.cl_item_dark_mode_container);
        ImageView ivItemDarkModeIcon = holder.getViewOrNull(R.id.iv_item_dark_mode_icon);
        TextView tvItemDarkModeTitle = holder.getViewOrNull(R.id.tv_item_dark_mode_title);
        // Declared once at the top and reused by every case below.
        int position;
        Drawable drawable;
        ImageLoader imageLoader;
        ImageRequest.Builder requestBuilder;
        ImageRequest request;
        if (container != null) {
            position = holder.getBindingAdapterPosition();
            // Row views are recycled, so selection is set on every bind: true at position 0, false
            // elsewhere, which clears any state left by an earlier item.
            container.setSelected(position == 0);
        }

        if (tvItemDarkModeTitle != null) {
            tvItemDarkModeTitle.setText(item);
        }

        // Row 1 shows the light mode icon, row 2 the dark mode icon, any other row the system mode icon.
        switch (holder.getBindingAdapterPosition() + 1) {
            case 1:
                if (ivItemDarkModeIcon != null) {
                    // The skin drawable is the only image given to the request, set as its
                    // data.
                    drawable = QMUIResHelper.getAttrDrawable(getContext(), QMUISkinManager.defaultInstance(getContext()).getTheme(QMUISkinManager.defaultInstance(getContext()).getCurrentSkin()), R.attr.app_skin_dark_mode_light_mode);
                    imageLoader = AgreementUrls.getImageLoader(ivItemDarkModeIcon.getContext());
                    requestBuilder = new ImageRequest.Builder(ivItemDarkModeIcon.getContext());
                    requestBuilder.data(drawable);
                    requestBuilder.target(ivItemDarkModeIcon);
                    request = requestBuilder.build();
                    // enqueue runs asynchronously, so the icon is set on the target view after
                    // convert returns.
                    imageLoader.enqueue(request);
                }
                break;
            case 2:
                if (ivItemDarkModeIcon != null) {
                    // Same steps as case 1, but resolving the dark-mode attribute.
                    drawable = QMUIResHelper.getAttrDrawable(getContext(), QMUISkinManager.defaultInstance(getContext()).getTheme(QMUISkinManager.defaultInstance(getContext()).getCurrentSkin()), R.attr.app_skin_dark_mode_dark_mode);
                    imageLoader = AgreementUrls.getImageLoader(ivItemDarkModeIcon.getContext());
                    requestBuilder = new ImageRequest.Builder(ivItemDarkModeIcon.getContext());
                    requestBuilder.data(drawable);

                    requestBuilder.target(ivItemDarkModeIcon);
                    request = requestBuilder.build();
                    imageLoader.enqueue(request);
                }
                break;
            // Covers every position from 2 upward, plus a position of -1.
            default:
                if (ivItemDarkModeIcon != null) {
                    // Same request steps, with the system-mode attribute.
                    drawable = QMUIResHelper.getAttrDrawable(getContext(), QMUISkinManager.defaultInstance(getContext()).getTheme(QMUISkinManager.defaultInstance(getContext()).getCurrentSkin()), R.attr.app_skin_dark_mode_system_mode);
                    imageLoader = AgreementUrls.getImageLoader(ivItemDarkModeIcon.getContext());
                    requestBuilder = new ImageRequest.Builder(ivItemDarkModeIcon.getContext());
                    requestBuilder.data(drawable);
                    requestBuilder.target(ivItemDarkModeIcon);
                    request = requestBuilder.build();
                    imageLoader.enqueue(request);
                }
        }

    }
}
