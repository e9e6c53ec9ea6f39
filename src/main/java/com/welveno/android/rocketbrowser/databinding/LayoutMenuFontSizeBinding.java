/*
 * Holds the font size menu's slider and its two step buttons as final public fields, stored as
 * passed with no lookup or null check.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.welveno.android.rocketbrowser.views.SkinRangeSeekBar;

/**
 * Binding for layout_menu_font_size: the font size slider between its decrease and increase buttons.
 */
public final class LayoutMenuFontSizeBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final QMUIAlphaImageButton btnFontDecrease;

    public final QMUIAlphaImageButton btnFontIncrease;

    public final SkinRangeSeekBar fontSizeSeekBar;

    /**
     * The decrease and increase buttons have the same type and adjacent positions, so callers must
     * match this order or the buttons swap roles with no compile error.
     */
    public LayoutMenuFontSizeBinding(ConstraintLayout rootView, QMUIAlphaImageButton btnFontDecrease,
            QMUIAlphaImageButton btnFontIncrease, SkinRangeSeekBar fontSizeSeekBar) {
        this.rootView = rootView;
        this.btnFontDecrease = btnFontDecrease;
        this.btnFontIncrease = btnFontIncrease;
        this.fontSizeSeekBar = fontSizeSeekBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
