/*
 * Wraps an inflated layout_storage_state view. The root is cast to LinearLayout, and the progress
 * bar, category list and usage text are each looked up by id once in the constructor, so callers
 * reach them as final fields. Instances come only from inflate, which inflates the layout and
 * passes the result straight to the private constructor.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welveno.yysecretbrowser.R;

/**
 * Binding for the storage summary row (layout_storage_state): usage text and bar, category grid.
 */
public final class LayoutStorageStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textUsage;

    private LayoutStorageStateBinding(View root) {
        // The layout's root must be a LinearLayout; any other root type fails here with a
        // ClassCastException.
        this.rootView = (LinearLayout) root;
        this.progressBar = ItemStorageExplorerBinding.find(root, R.id.progress_bar);
        this.recyclerView = ItemStorageExplorerBinding.find(root, R.id.recycler_view);
        this.textUsage = ItemStorageExplorerBinding.find(root, R.id.text_usage);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutStorageStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutStorageStateBinding(inflater.inflate(R.layout.layout_storage_state, parent, attachToParent));
    }
}
