/*
 * Binds a fragment layout made of a RecyclerView and an included empty-state layout. inflate takes
 * layout params from the given parent without attaching to it, then checks empty_view before
 * recycler_view. It throws naming the first one missing.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

public final class FragmentRecyclerViewBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final LayoutEmptyBinding emptyView;

    public final RecyclerView recyclerView;

    public FragmentRecyclerViewBinding(ConstraintLayout rootView,
            LayoutEmptyBinding emptyView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false lets the root take layout params from parent while leaving it
        // unattached; a null parent means no params are generated.
        View root = inflater.inflate(R.layout.fragment_recycler_view, parent, false);
        int id;
        missingId: {
            View emptyView = ViewBindings.findChildViewById(root, R.id.empty_view);
            if (emptyView != null) {
                // The included layout is bound as soon as it is found, so a missing child inside
                // it throws from LayoutEmptyBinding.bind before recycler_view is checked.
                LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
                if (recyclerView != null) {
                    return new FragmentRecyclerViewBinding((ConstraintLayout) root, binding_emptyView, recyclerView);
                }
                id = R.id.recycler_view;
            } else {
                id = R.id.empty_view;
            }
        }
        // With empty_view present and recycler_view absent, id is recycler_view and the message
        // ends with that entry name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
