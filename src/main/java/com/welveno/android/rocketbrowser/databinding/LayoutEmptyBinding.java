/*
 * Binds the empty-state layout that other bindings include under empty_view. bind requires
 * empty_subtitle, empty_title and image_empty in that order. It throws a NullPointerException
 * naming the first one absent, and only the root view is kept as a field.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

public final class LayoutEmptyBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public LayoutEmptyBinding(AppCompatTextView emptyTitle,
            ConstraintLayout root) {
        this.rootView = root;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            AppCompatTextView emptySubtitle = ViewBindings.findChildViewById(rootView, R.id.empty_subtitle);
            if (emptySubtitle != null) {
                // id is preset to the next ID before each lookup, so a null at that step leaves
                // the block already naming it; with subtitle and title present but image_empty
                // absent, id is image_empty.
                id = R.id.empty_title;
                AppCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, R.id.empty_title);
                if (emptyTitle != null) {
                    id = R.id.image_empty;
                    AppCompatImageView imageEmpty = ViewBindings.findChildViewById(rootView, R.id.image_empty);
                    if (imageEmpty != null) {
                        // rootView must be a ConstraintLayout; any other class throws
                        // ClassCastException, not the missing-view error.
                        return new LayoutEmptyBinding(emptyTitle, (ConstraintLayout) rootView);
                    }
                }
            } else {
                id = R.id.empty_subtitle;
            }
        }
        // Reached only when one of the three lookups returned null, with id naming that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
