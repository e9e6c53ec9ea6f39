/*
 * Inflates one storage explorer row and resolves its seven children by id, throwing
 * NullPointerException that names the first missing id in field order. Its package-private find
 * helper also serves ItemMediaDirectoryBinding, so changes to it affect both rows.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

/**
 * Binding for one row of the storage explorer (item_storage_explorer). All views are required.
 */
public final class ItemStorageExplorerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatCheckBox checkbox;
    public final ImageView cover;
    public final TextView textDate;
    public final TextView textDivider;
    public final TextView textSize;
    public final TextView textSubtitle;
    public final TextView title;

    private ItemStorageExplorerBinding(View root) {
        // The root is cast before any child lookup, so a root that is not a ConstraintLayout
        // throws ClassCastException.
        this.rootView = (ConstraintLayout) root;
        this.checkbox = find(root, R.id.checkbox);
        this.cover = find(root, R.id.cover);
        this.textDate = find(root, R.id.text_date);
        this.textDivider = find(root, R.id.text_divider);
        this.textSize = find(root, R.id.text_size);
        this.textSubtitle = find(root, R.id.text_subtitle);
        this.title = find(root, R.id.title);
    }

    static <T extends View> T find(View root, int id) {
        // findChildViewById searches only below the root, never the root itself. The caller's
        // field type fixes T, and a view of another class fails only at that assignment.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // says which view is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemStorageExplorerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemStorageExplorerBinding(inflater.inflate(R.layout.item_storage_explorer, parent, attachToParent));
    }
}
