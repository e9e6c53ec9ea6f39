package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welveno.yysecretbrowser.R;

/** Binding for item_browser_tab_list, one tab of the list preview (the views of ItemBrowserTabFoldBinding). */
public final class ItemBrowserTabListBinding extends ItemBrowserTabFoldBinding {
    /**
     * Only reachable through inflate. item_browser_tab_list must hold the same four ids and view
     * types as the fold layout, or the parent constructor fails.
     */
    private ItemBrowserTabListBinding(View rootView) {
        super(rootView);
    }

    public static ItemBrowserTabListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemBrowserTabListBinding(inflate(inflater, R.layout.item_browser_tab_list, parent, attachToParent));
    }
}
