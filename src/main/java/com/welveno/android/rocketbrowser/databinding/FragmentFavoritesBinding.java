/*
 * Binds the favorites layout. inflate does the lookups itself, one child at a time, and at the
 * first missing one it sets id and breaks out of the labelled block, so the code after the block
 * can name that resource in a NullPointerException. The empty view is found as a plain View and
 * wrapped by LayoutEmptyBinding.bind. The public constructor takes views that are already found
 * and checks none of them.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

/**
 * Binding for fragment_favorites, the favorites twin of fragment_history (no search box).
 */
public final class FragmentFavoritesBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final AppCompatButton btnDelete;

    public final AppCompatButton btnDone;

    public final AppCompatButton btnEditK2;

    public final AppCompatToggleButton btnSelectAll;

    public final Flow editActionBar;

    public final LayoutEmptyBinding emptyView;

    public final RecyclerView recyclerView;

    public FragmentFavoritesBinding(ConstraintLayout rootView, AppCompatButton btnDelete,
            AppCompatButton btnDone, AppCompatButton btnEditK2, AppCompatToggleButton btnSelectAll,
            Flow editActionBar, LayoutEmptyBinding emptyView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnDone = btnDone;
        this.btnEditK2 = btnEditK2;
        this.btnSelectAll = btnSelectAll;
        this.editActionBar = editActionBar;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no separate bind here, and parent only supplies layout params.
     */
    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to the parent: the fragment manager adds the view.
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        // Unlike DialogPrivacyBinding, id is assigned only on failure, inside each branch, so it
        // is definitely set on every path that leaves the block.
        int id;
        missingId: {
            AppCompatButton btnDelete = ViewBindings.findChildViewById(root, R.id.btn_delete);
            if (btnDelete == null) { id = R.id.btn_delete; break missingId; }
            AppCompatButton btnDone = ViewBindings.findChildViewById(root, R.id.btn_done);
            if (btnDone == null) { id = R.id.btn_done; break missingId; }
            AppCompatButton btnEditK2 = ViewBindings.findChildViewById(root, R.id.btn_edit_k2);
            if (btnEditK2 == null) { id = R.id.btn_edit_k2; break missingId; }
            AppCompatToggleButton btnSelectAll = ViewBindings.findChildViewById(root, R.id.btn_select_all);
            if (btnSelectAll == null) { id = R.id.btn_select_all; break missingId; }
            Flow editActionBar = ViewBindings.findChildViewById(root, R.id.edit_action_bar);
            if (editActionBar == null) { id = R.id.edit_action_bar; break missingId; }
            // Kept as a plain View and handed below to LayoutEmptyBinding.bind, which builds the
            // nested binding stored in emptyView.
            View emptyView = ViewBindings.findChildViewById(root, R.id.empty_view);
            if (emptyView == null) { id = R.id.empty_view; break missingId; }
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (recyclerView == null) { id = R.id.recycler_view; break missingId; }
            // Reached only when all seven lookups succeeded. The root is cast unchecked.
            return new FragmentFavoritesBinding((ConstraintLayout) root, btnDelete, btnDone, btnEditK2,
                    btnSelectAll, editActionBar, LayoutEmptyBinding.bind(emptyView), recyclerView);
        }
        // For example, a layout without btn_done breaks out with id set to R.id.btn_done, and the
        // message ends with that resource's full name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
