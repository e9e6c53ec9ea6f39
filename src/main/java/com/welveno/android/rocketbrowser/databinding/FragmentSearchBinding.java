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
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

/**
 * Binding for fragment_search. The search box is read under three names (editSearch, searchEdit,
 * searchInput) and the engine icon under two (imageSearchEngine, engineIcon): each group is one view.
 * The snackbar anchor is the CoordinatorLayout root.
 */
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

    private FragmentSearchBinding(CoordinatorLayout rootView, AppCompatEditText editSearch,
            AppCompatImageView imageSearchEngine, AppCompatImageButton btnRefresh,
            AppCompatTextView btnSearch, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.searchEdit = editSearch;
        this.searchInput = editSearch;
        this.imageSearchEngine = imageSearchEngine;
        this.engineIcon = imageSearchEngine;
        this.btnRefresh = btnRefresh;
        this.btnSearch = btnSearch;
        this.recyclerView = recyclerView;
        this.snackbarAnchor = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.edit_search;
            AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) break missingId;
            id = R.id.image_search_engine;
            AppCompatImageView imageSearchEngine = ViewBindings.findChildViewById(rootView, id);
            if (imageSearchEngine == null) break missingId;
            id = R.id.btn_refresh;
            AppCompatImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) break missingId;
            id = R.id.btn_search;
            AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            return new FragmentSearchBinding((CoordinatorLayout) rootView, editSearch, imageSearchEngine,
                    btnRefresh, btnSearch, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
