package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welveno.yysecretbrowser.R;

/** Binding for item_browser_tab_grid, one tab of the grid preview (the views of ItemBrowserTabFoldBinding). */
public final class ItemBrowserTabGridBinding extends ItemBrowserTabFoldBinding {
    /**
     * Only reachable through inflate. item_browser_tab_grid must hold the same four ids and view
     * types as the fold layout, or the parent constructor fails.
     */
    private ItemBrowserTabGridBinding(View rootView) {
        super(rootView);
    }

    public static ItemBrowserTabGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemBrowserTabGridBinding(inflate(inflater, R.layout.item_browser_tab_grid, parent, attachToParent));
    }
}
