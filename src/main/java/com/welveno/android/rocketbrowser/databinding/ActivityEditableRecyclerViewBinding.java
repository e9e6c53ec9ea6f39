/*
 * Holds typed views for the editable list activity: a top bar, a RecyclerView and an included
 * empty-state layout. inflate builds the layout without a parent and looks up each required child
 * by ID. It returns a binding only when all three are found, otherwise it throws naming the first
 * missing one, so a returned binding never holds null fields.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityEditableRecyclerViewBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    /**
     * Built through LayoutEmptyBinding.bind, which throws for its own missing children before this
     * binding exists.
     */
    public final LayoutEmptyBinding emptyView;

    public final RecyclerView recyclerView;

    public final QMUITopBarLayout topBar;

    public ActivityEditableRecyclerViewBinding(ConstraintLayout rootView,
            LayoutEmptyBinding emptyView, RecyclerView recyclerView, QMUITopBarLayout topBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityEditableRecyclerViewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached and the
        // caller must add it to a window or container.
        View root = inflater.inflate(R.layout.activity_editable_recycler_view, null, false);
        int id;
        // The labeled block stores in id the first child found null; only a full match returns
        // from inside it, so code after the block always means a missing view.
        missingId: {
            View emptyView = ViewBindings.findChildViewById(root, R.id.empty_view);
            if (emptyView != null) {
                LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
                if (recyclerView != null) {
                    QMUITopBarLayout topBar = (QMUITopBarLayout) ViewBindings.findChildViewById(root, R.id.top_bar);
                    if (topBar != null) {
                        return new ActivityEditableRecyclerViewBinding((ConstraintLayout) root, binding_emptyView, recyclerView, topBar);
                    }
                    id = R.id.top_bar;
                } else {
                    id = R.id.recycler_view;
                }
            } else {
                id = R.id.empty_view;
            }
        }
        // getResourceName yields the package:type/entry form, so the message ends with something
        // like id/top_bar.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
