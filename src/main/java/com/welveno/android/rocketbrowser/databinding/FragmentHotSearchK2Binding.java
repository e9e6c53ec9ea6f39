/*
 * Holds the root and list of the k2 hot-search layout exactly as passed in. The constructor does
 * no lookup or null check, so callers must supply both views, and getRoot returns the root as a
 * plain View.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

/** fragment_hot_search_k2 (HotSearchK2Fragment looks the views up itself). */
public final class FragmentHotSearchK2Binding implements ViewBinding {
    public final QMUILinearLayout rootView;
    public final RecyclerView recyclerView;

    public FragmentHotSearchK2Binding(QMUILinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
