/*
 * Binds each recent history entry to a row with its title and icon, and sets a click action on the
 * row. The icon is the entry's own Base64 image when it decodes to a bitmap, and a default link
 * drawable otherwise. Both kinds of icon go through the same image loader with the icon view as
 * the target.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.yysecretbrowser.R;

import app.bridge.AgreementUrls;

import coil.ImageLoader;

import coil.request.ImageRequest;

import kotlin.text.StringsKt;

import entities.BrowsingHistoryItem;

import extensions.ViewExtensions;

import action.ItemClickAction;

import kotlin.collections.CollectionsKt;

import history.HistoryEntry;

public final class HomeRecentHistoryAdapter extends BaseQuickAdapter<HistoryEntry, BaseViewHolder> {

    public HomeRecentHistoryAdapter() {
        // Starts with no data list; the entries are supplied later through the base adapter.
        super(R.layout.item_home_recent_history, null);
    }

    @Override
    public void convert(BaseViewHolder holder, HistoryEntry _item) {
        // Either view may be absent from the layout, so every use below is guarded against null.
        ImageView _ivIcon = holder.getViewOrNull(
                R.id.iv_home_recent_history_icon);
        TextView _tvTitle = holder.getViewOrNull(
                R.id.tv_home_recent_history_title);

        // A null history leaves the title null and falls through to the default icon.
        BrowsingHistoryItem _historyItem = _item.history;
        if (_tvTitle != null) {
            _tvTitle.setText(_historyItem != null ? _historyItem.title : null);
        }

        // Attempt to retrieve the icon from the data item...
        Bitmap _iconBitmap = null;
        String _iconData = _historyItem != null ? _historyItem.icon : null;
        if (_iconData != null) {
            // A data URL carries the Base64 payload after the last comma
            byte[] _iconBytes;
            // For "data:image/png;base64,AAAA" only "AAAA" is decoded; text with no comma is
            // decoded whole.
            if (StringsKt.contains(_iconData, ",", false)) {
                _iconBytes = Base64.decode(
                        CollectionsKt.last(StringsKt.split(_iconData,
                                new String[]{","}, false, 0)), Base64.DEFAULT);
            } else {
                _iconBytes = Base64.decode(_iconData, Base64.DEFAULT);
            }
            // decodeByteArray returns null for bytes that are not an image, which selects the
            // default icon below.
            _iconBitmap = BitmapFactory.decodeByteArray(_iconBytes, 0, _iconBytes.length);
        }

        // Did we get a bitmap successfully decoded from the data?
        if (_iconBitmap == null) {
            // No... use default icon
            if (_ivIcon != null) {
                ImageLoader imageLoader = AgreementUrls.getImageLoader(
                        _ivIcon.getContext());
                ImageRequest.Builder request = new ImageRequest.Builder(_ivIcon.getContext());
                request.data(R.drawable.icon_default_link);
                request.target(_ivIcon);
                ImageRequest imageRequest = request.build();
                imageLoader.enqueue(imageRequest);
            }
        } else {
            // Display the decoded bitmap in the view
            if (_ivIcon != null) {
                ImageLoader imageLoader = AgreementUrls.getImageLoader(
                        _ivIcon.getContext());
                ImageRequest.Builder request = new ImageRequest.Builder(_ivIcon.getContext());
                request.data(_iconBitmap);
                request.target(_ivIcon);
                ImageRequest imageRequest = request.build();
                imageLoader.enqueue(imageRequest);
            }
        }

        // Reset on every bind, so a recycled row acts on its current entry.
        ViewExtensions.setOnClick(holder.itemView,
                new ItemClickAction(6, this, _item));
    }
}
