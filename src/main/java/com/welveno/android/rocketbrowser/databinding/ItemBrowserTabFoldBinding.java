/*
 * Binds one tab preview item. This class handles the fold layout, and the grid and list bindings
 * subclass it with their own layout ids, reusing its constructor and its shared inflate helper.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welveno.android.rocketbrowser.views.RatioImageView;
import com.welveno.yysecretbrowser.R;

/**
 * Binding for item_browser_tab_fold, one tab of the carousel preview; the grid and list bindings have the same
 * views in their own layouts.
 */
public class ItemBrowserTabFoldBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconFavicon;
    public final TextView title;
    public final TextView btnClose;
    public final RatioImageView imagePreview;

    ItemBrowserTabFoldBinding(View rootView) {
        // The array is read by position: index 0 becomes the root and indexes 1 to 4 follow the id
        // order given. Reordering the ids without the casts below mismatches fields or throws
        // ClassCastException.
        View[] v = ActivityBrowserBinding.findAll(rootView, R.id.icon_favicon, R.id.title, R.id.btn_close, R.id.image_preview);
        this.rootView = (LinearLayout) v[0];
        this.iconFavicon = (ImageView) v[1];
        this.title = (TextView) v[2];
        this.btnClose = (TextView) v[3];
        this.imagePreview = (RatioImageView) v[4];
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBrowserTabFoldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemBrowserTabFoldBinding(inflate(inflater, R.layout.item_browser_tab_fold, parent, attachToParent));
    }

    /**
     * Package-private so the subclasses can call it. With attachToRoot false the returned view is
     * the item root rather than parent, and addView attaches it only when asked.
     */
    static View inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return root;
    }
}
