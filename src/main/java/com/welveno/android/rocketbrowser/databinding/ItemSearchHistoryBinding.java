/*
 * Binds one search history item, which has a title text view and a close button. inflate uses the
 * given parent only for layout params, checks btn_close before title, and returns a binding or
 * throws naming the first missing ID.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class ItemSearchHistoryBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final QMUIConstraintLayout rootView;

    public final AppCompatImageButton btnClose;

    public final AppCompatTextView title;

    public ItemSearchHistoryBinding(QMUIConstraintLayout rootView,
            AppCompatImageButton btnClose, AppCompatTextView title) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root comes back unattached; parent only supplies layout params and may be null.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        int id;
        missingId: {
            AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.btn_close);
            if (btnClose != null) {
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title);
                if (title != null) {
                    // The root is cast to QMUIConstraintLayout to match the rootView field, so the
                    // layout's top element must be that class or a subclass.
                    return new ItemSearchHistoryBinding((QMUIConstraintLayout) root, btnClose, title);
                }
                id = R.id.title;
            } else {
                id = R.id.btn_close;
            }
        }
        // With btn_close present but title absent, id is title and the message names it.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
