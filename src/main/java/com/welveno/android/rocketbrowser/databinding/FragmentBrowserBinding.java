/*
 * Binds the browser tab's layout through ActivityBrowserBinding.findAll, which returns the root
 * followed by nineteen looked-up views in the order bind lists their ids. The private constructor
 * then casts each slot to its field type. The first id with no matching child aborts bind with a
 * NullPointerException naming that resource, so a binding exists only when every listed view is
 * present.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.welveno.yysecretbrowser.R;

/**
 * Binding for fragment_browser: the search bar, the home page (hot-search marquees, shortcut grid with dots,
 * recent history, feed ad slot) and the coordinator layout the web page goes into.
 */
public final class FragmentBrowserBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnScan;
    public final TextView textSearch;
    public final TextView btnSearch;
    public final TextView btnCollect;
    public final TextView btnAction;
    public final TextView textSource1;
    public final TextView textSource2;
    public final TextView textSource3;
    public final AdapterViewFlipper marqueeView1;
    public final AdapterViewFlipper marqueeView2;
    public final AdapterViewFlipper marqueeView3;
    public final TextView btnMore1;
    public final TextView btnMore2;
    public final TextView btnMore3;
    public final RecyclerView recyclerView;
    public final DotsIndicator dotIndicator;
    public final RecyclerView recentHistory;
    public final FrameLayout feedAdContainer;
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Index i+1 holds the view for the i-th id in bind. For example, v[9] is marquee_view1 because
     * it is the ninth id. Inserting an id in bind without shifting these indexes assigns the wrong
     * views.
     */
    private FragmentBrowserBinding(View[] v) {
        this.rootView = (LinearLayout) v[0];
        this.btnScan = (TextView) v[1];
        this.textSearch = (TextView) v[2];
        this.btnSearch = (TextView) v[3];
        this.btnCollect = (TextView) v[4];
        this.btnAction = (TextView) v[5];
        this.textSource1 = (TextView) v[6];
        this.textSource2 = (TextView) v[7];
        this.textSource3 = (TextView) v[8];
        this.marqueeView1 = (AdapterViewFlipper) v[9];
        this.marqueeView2 = (AdapterViewFlipper) v[10];
        this.marqueeView3 = (AdapterViewFlipper) v[11];
        this.btnMore1 = (TextView) v[12];
        this.btnMore2 = (TextView) v[13];
        this.btnMore3 = (TextView) v[14];
        this.recyclerView = (RecyclerView) v[15];
        this.dotIndicator = (DotsIndicator) v[16];
        this.recentHistory = (RecyclerView) v[17];
        this.feedAdContainer = (FrameLayout) v[18];
        this.coordinatorLayout = (CoordinatorLayout) v[19];
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With true here, LayoutInflater would return the parent instead of the inflated root. So
        // attachment is done by hand with addView, and parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // The lookups run after attaching, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    public static FragmentBrowserBinding bind(View rootView) {
        return new FragmentBrowserBinding(ActivityBrowserBinding.findAll(rootView, R.id.btn_scan, R.id.text_search,
                R.id.btn_search, R.id.btn_collect, R.id.btn_action, R.id.text_source1, R.id.text_source2,
                R.id.text_source3, R.id.marquee_view1, R.id.marquee_view2, R.id.marquee_view3, R.id.btn_more1,
                R.id.btn_more2, R.id.btn_more3, R.id.recycler_view, R.id.dot_indicator, R.id.recent_history,
                R.id.feed_ad_container, R.id.coordinator_layout));
    }
}
