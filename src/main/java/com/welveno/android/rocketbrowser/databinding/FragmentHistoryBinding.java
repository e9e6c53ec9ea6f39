/*
 * Holds the history screen's views in final public fields, so callers read them directly instead
 * of searching the tree. Nothing here looks views up or checks them: the constructor stores
 * whatever it receives, nulls included, and getRoot returns the stored root.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Binding for fragment_history. HistoryFragment looks the views up itself and builds it.
 */
public final class FragmentHistoryBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final QMUIAlphaImageButton btnCancelSearch;

    public final AppCompatButton btnDelete;

    public final AppCompatButton btnDone;

    public final AppCompatToggleButton btnSelectAll;

    public final Flow editActionBar;

    public final AppCompatEditText editSearch;

    /**
     * A nested binding for the empty-state layout rather than a single view, so its own views are
     * reached through it.
     */
    public final LayoutEmptyBinding emptyView;

    public final RecyclerView recyclerView;

    /**
     * Several parameters share a type, such as the two AppCompatButtons, so swapping btnDelete and
     * btnDone compiles and silently wires the wrong buttons.
     */
    public FragmentHistoryBinding(ConstraintLayout rootView, QMUIAlphaImageButton btnCancelSearch,
            AppCompatButton btnDelete, AppCompatButton btnDone, AppCompatToggleButton btnSelectAll,
            Flow editActionBar, AppCompatEditText editSearch, LayoutEmptyBinding emptyView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnCancelSearch = btnCancelSearch;
        this.btnDelete = btnDelete;
        this.btnDone = btnDone;
        this.btnSelectAll = btnSelectAll;
        this.editActionBar = editActionBar;
        this.editSearch = editSearch;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
