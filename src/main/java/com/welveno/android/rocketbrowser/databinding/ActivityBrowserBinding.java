/*
 * Binds the browser activity's layout. bind passes ten ids to findAll, which returns the root
 * followed by the looked-up views in argument order, and the private constructor casts each slot
 * to its field type. FragmentBrowserBinding calls the same findAll, so both classes rely on one
 * rule: index i+1 of the result holds the view for ids[i]. A missing child makes findAll throw
 * before any binding object is built.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

/**
 * Binding for activity_browser: the tab container, the toolbar buttons, the full-screen page container and the
 * shared-element image of the tab preview.
 */
public final class ActivityBrowserBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout fragmentContainer;
    public final FrameLayout fullFragmentContainer;
    public final ImageView previewImage;
    public final TextView btnBack;
    public final TextView btnForward;
    public final TextView btnRefresh;
    public final TextView btnTabs;
    public final TextView btnMenu;
    public final TextView btnCloseTab;
    public final TextView btnRemoveAd;

    /**
     * Slot 0 is the root and slots 1 to 10 follow the id order in bind. Reordering one list
     * without the other assigns the wrong view, or throws ClassCastException when the types
     * differ.
     */
    private ActivityBrowserBinding(View[] v) {
        this.rootView = (FrameLayout) v[0];
        this.fragmentContainer = (FrameLayout) v[1];
        this.fullFragmentContainer = (FrameLayout) v[2];
        this.previewImage = (ImageView) v[3];
        this.btnBack = (TextView) v[4];
        this.btnForward = (TextView) v[5];
        this.btnRefresh = (TextView) v[6];
        this.btnTabs = (TextView) v[7];
        this.btnMenu = (TextView) v[8];
        this.btnCloseTab = (TextView) v[9];
        this.btnRemoveAd = (TextView) v[10];
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and left unattached, so the root's layout params are not
        // resolved against any container.
        return bind(inflater.inflate(R.layout.activity_browser, null, false));
    }

    public static ActivityBrowserBinding bind(View rootView) {
        return new ActivityBrowserBinding(findAll(rootView, R.id.fragment_container, R.id.full_fragment_container,
                R.id.preview_image, R.id.btn_back, R.id.btn_forward, R.id.btn_refresh, R.id.btn_tabs, R.id.btn_menu,
                R.id.btn_close_tab, R.id.btn_remove_ad));
    }

    /** The root followed by each child with the given ids; a missing one fails with its resource name. */
    static View[] findAll(View rootView, int... ids) {
        // One extra slot, because index 0 holds the root itself.
        View[] views = new View[ids.length + 1];
        views[0] = rootView;
        for (int i = 0; i < ids.length; i++) {
            views[i + 1] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i + 1] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return views;
    }
}
