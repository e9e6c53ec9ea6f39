/*
 * Inflates the search screen and resolves its required children through
 * FragmentHotSearchBinding.find in declaration order, so the first absent id is the one reported.
 * Because the alias fields hold one object, text or listeners set through any of them apply to
 * all. snackbarAnchor is the root itself, not a child.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welveno.yysecretbrowser.R;

/** fragment_search. editSearch = searchEdit = searchInput and imageSearchEngine = engineIcon are one view each. */
public final class FragmentSearchBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppCompatEditText editSearch;
    public final AppCompatEditText searchEdit;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView imageSearchEngine;
    public final AppCompatImageView engineIcon;
    public final AppCompatImageButton btnRefresh;
    public final AppCompatTextView btnSearch;
    public final RecyclerView recyclerView;
    public final View snackbarAnchor;

    private FragmentSearchBinding(CoordinatorLayout root) {
        rootView = root;
        // The chained assignment calls find once and stores the same reference in all three
        // fields, so the aliases can never disagree.
        editSearch = searchEdit = searchInput = FragmentHotSearchBinding.find(root, R.id.edit_search);
        imageSearchEngine = engineIcon = FragmentHotSearchBinding.find(root, R.id.image_search_engine);
        btnRefresh = FragmentHotSearchBinding.find(root, R.id.btn_refresh);
        btnSearch = FragmentHotSearchBinding.find(root, R.id.btn_search);
        recyclerView = FragmentHotSearchBinding.find(root, R.id.recycler_view);
        snackbarAnchor = root;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root; with true
        // it would return parent. Passing parent still applies the root's layout attributes. The
        // view is added by hand only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
        return new FragmentSearchBinding((CoordinatorLayout) root);
    }
}
