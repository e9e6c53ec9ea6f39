/*
 * Wraps an already inflated layout_tab_preview view. bind hands the root and six ids to
 * ActivityBrowserBinding.findAll, and the constructor casts the returned array slot by slot. The
 * array order is the contract between the two methods, so adding or reordering a view means
 * changing both.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welveno.yysecretbrowser.R;

/** Binding for layout_tab_preview: the tab list and its bottom bar. */
public final class LayoutTabPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView previewTabRecyclerView;
    public final TextView btnCloseAll;
    public final TextView btnPrivacyBrowse;
    public final TextView btnNewTab;
    public final TextView btnReturn;
    public final TextView btnSwitchStyle;

    /**
     * Slot 0 is taken as the root LinearLayout, slot 1 as the list and slots 2 to 6 as the five
     * text buttons; a view of another type in any slot fails with a ClassCastException.
     */
    private LayoutTabPreviewBinding(View[] v) {
        this.rootView = (LinearLayout) v[0];
        this.previewTabRecyclerView = (RecyclerView) v[1];
        this.btnCloseAll = (TextView) v[2];
        this.btnPrivacyBrowse = (TextView) v[3];
        this.btnNewTab = (TextView) v[4];
        this.btnReturn = (TextView) v[5];
        this.btnSwitchStyle = (TextView) v[6];
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutTabPreviewBinding bind(View rootView) {
        // The id order here fixes the slots 1 to 6 that the constructor reads: recycler view,
        // close all, privacy, new tab, return, switch style.
        return new LayoutTabPreviewBinding(ActivityBrowserBinding.findAll(rootView, R.id.preview_tab_recycler_view,
                R.id.btn_close_all, R.id.btn_privacy_browse, R.id.btn_new_tab, R.id.btn_return, R.id.btn_switch_style));
    }
}
