/*
 * Holds one shortcut cell's remove button, image and label as final public fields, stored as given
 * with no lookup or null check.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/** Binding for item_short_cut_entry, one cell of the home shortcut grid (built by ShortCutEntryAdapter). */
public final class ItemShortCutEntryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIAlphaImageButton btnRemove;
    public final QMUIRadiusImageView image;
    public final AppCompatTextView text;

    public ItemShortCutEntryBinding(ConstraintLayout rootView, QMUIAlphaImageButton btnRemove, QMUIRadiusImageView image,
            AppCompatTextView text) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.image = image;
        this.text = text;
    }

    /**
     * Not marked final, but the class is final, so it still cannot be overridden; it returns the
     * root as a plain View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
