package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_menu_item_toggle: one menu cell, its icon drawn above the label.
 */
public final class LayoutMenuItemToggleBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    /**
     * The label is a toggle button, so checked state lives on the same view as the text.
     */
    public final AppCompatToggleButton text;

    public LayoutMenuItemToggleBinding(ConstraintLayout rootView, AppCompatToggleButton text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
