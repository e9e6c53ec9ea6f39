/*
 * Binds one item view that shows a checkbox, a rounded cover image and text views for title, date
 * and size. inflate uses the given parent only for layout params. It checks checkbox, cover,
 * text_date, text_size and title in that order. It returns a binding only when all five exist,
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemExplorerFileBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final AppCompatCheckBox checkbox;

    public final QMUIRadiusImageView cover;

    public final AppCompatTextView textDate;

    public final AppCompatTextView textSize;

    public final AppCompatTextView title;

    public ItemExplorerFileBinding(ConstraintLayout rootView,
            AppCompatCheckBox checkbox, QMUIRadiusImageView cover, AppCompatTextView textDate,
            AppCompatTextView textSize, AppCompatTextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.cover = cover;
        this.textDate = textDate;
        this.textSize = textSize;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemExplorerFileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false returns the root without a parent; a view can have only one parent,
        // so attaching it here and again later would fail.
        View root = inflater.inflate(R.layout.item_explorer_file, parent, false);
        int id;
        missingId: {
            // Each cast relies on the XML tag matching the declared type; the null check catches
            // only an absent ID.
            AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(root, R.id.checkbox);
            if (checkbox != null) {
                QMUIRadiusImageView cover = (QMUIRadiusImageView) ViewBindings.findChildViewById(root, R.id.cover);
                if (cover != null) {
                    AppCompatTextView textDate = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.text_date);
                    if (textDate != null) {
                        AppCompatTextView textSize = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.text_size);
                        if (textSize != null) {
                            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title);
                            if (title != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element must be one or a subclass.
                                return new ItemExplorerFileBinding((ConstraintLayout) root, checkbox, cover, textDate, textSize, title);
                            }
                            id = R.id.title;
                        } else {
                            id = R.id.text_size;
                        }
                    } else {
                        id = R.id.text_date;
                    }
                } else {
                    id = R.id.cover;
                }
            } else {
                id = R.id.checkbox;
            }
        }
        // With checkbox, cover and text_date present but text_size absent, id is text_size and
        // title is never looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
