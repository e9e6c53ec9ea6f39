package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_history_title, whose root is the title text view itself.
 */
public final class ItemHistoryTitleBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final AppCompatTextView rootView;

    public final AppCompatTextView title;

    /**
     * Nothing here makes rootView and title the same instance. The caller decides what each one
     * is.
     */
    public ItemHistoryTitleBinding(AppCompatTextView rootView, AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
