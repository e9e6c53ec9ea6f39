/*
 * Inflates one media folder row and resolves its cover, description, size and title through
 * ItemStorageExplorerBinding.find. Lookups run in field order, so the exception names the first
 * missing id among cover, text_desc, text_size and title.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welveno.yysecretbrowser.R;

/**
 * Binding for one media folder row (item_media_directory): cover, name, count text and size.
 */
public final class ItemMediaDirectoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView cover;
    public final TextView textDesc;
    public final TextView textSize;
    public final TextView title;

    /**
     * The root is cast to LinearLayout before any lookup, so a layout with another root type fails
     * with ClassCastException first.
     */
    private ItemMediaDirectoryBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.cover = ItemStorageExplorerBinding.find(root, R.id.cover);
        this.textDesc = ItemStorageExplorerBinding.find(root, R.id.text_desc);
        this.textSize = ItemStorageExplorerBinding.find(root, R.id.text_size);
        this.title = ItemStorageExplorerBinding.find(root, R.id.title);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemMediaDirectoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemMediaDirectoryBinding(inflater.inflate(R.layout.item_media_directory, parent, attachToParent));
    }
}
