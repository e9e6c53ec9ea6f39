/*
 * Binds one item view that holds a checkbox, a favicon image and title and content text views.
 * inflate uses the given parent only for layout params. It checks checkbox, content, favicon and
 * title in that order. It returns a binding with all four non-null, or throws a
 * NullPointerException naming the first one missing.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

public final class ItemFavoritesBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final AppCompatCheckBox checkbox;

    public final AppCompatTextView content;

    public final AppCompatImageView favicon;

    public final AppCompatTextView title;

    public ItemFavoritesBinding(ConstraintLayout rootView, AppCompatCheckBox checkbox,
            AppCompatTextView content, AppCompatImageView favicon, AppCompatTextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.content = content;
        this.favicon = favicon;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false keeps the root unattached so the caller decides where it goes; parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.item_favorites, parent, false);
        int id;
        missingId: {
            // Each cast assumes the XML declares that view class; a mismatch throws
            // ClassCastException, not the missing-view error.
            AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(root, R.id.checkbox);
            if (checkbox != null) {
                AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.content);
                if (content != null) {
                    AppCompatImageView favicon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.favicon);
                    if (favicon != null) {
                        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title);
                        if (title != null) {
                            // The root is cast to ConstraintLayout, so the layout's top element
                            // must be one or a subclass.
                            return new ItemFavoritesBinding((ConstraintLayout) root, checkbox, content, favicon, title);
                        }
                        id = R.id.title;
                    } else {
                        id = R.id.favicon;
                    }
                } else {
                    id = R.id.content;
                }
            } else {
                id = R.id.checkbox;
            }
        }
        // With checkbox and content present but favicon absent, id is favicon and the title lookup
        // is skipped.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
