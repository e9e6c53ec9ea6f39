/*
 * Holds the bottom sheet menu's header, tab row and grid views as final public fields. The
 * constructor stores each argument as given, with no lookup or null check, so callers must pass
 * views already found in the layout.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binding for layout_bottom_sheet_menu: the user header with share and settings, the tab row and the menu grid.
 */
public final class LayoutBottomSheetMenuBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final QMUIAlphaImageButton btnSetting;

    public final QMUIAlphaImageButton btnShare;

    public final RecyclerView recyclerView;

    public final TabLayout tabLayout;

    public final QMUIRadiusImageView userAvatar;

    public final AppCompatTextView userName;

    /**
     * btnSetting and btnShare share a type and sit next to each other, so swapping them compiles
     * but gives each button the other's role.
     */
    public LayoutBottomSheetMenuBinding(ConstraintLayout rootView, QMUIAlphaImageButton btnSetting,
            QMUIAlphaImageButton btnShare, RecyclerView recyclerView, TabLayout tabLayout,
            QMUIRadiusImageView userAvatar, AppCompatTextView userName) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.btnShare = btnShare;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
