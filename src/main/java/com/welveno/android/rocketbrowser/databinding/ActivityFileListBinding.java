/*
 * Binds the file list activity layout: a SkinTabLayout, a top bar and a ViewPager2. inflate builds
 * the layout without a parent and checks tab_layout, top_bar and view_pager in that order. It
 * throws a NullPointerException naming the first one absent, so a returned binding has no null
 * fields.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welveno.android.rocketbrowser.views.SkinTabLayout;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityFileListBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final SkinTabLayout tabLayout;

    public final QMUITopBarLayout topBar;

    public final ViewPager2 viewPager;

    public ActivityFileListBinding(ConstraintLayout rootView, SkinTabLayout tabLayout,
            QMUITopBarLayout topBar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityFileListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached and its XML layout params are not
        // generated here; the caller attaches getRoot() itself.
        View root = inflater.inflate(R.layout.activity_file_list, null, false);
        int id;
        missingId: {
            // The cast assumes the layout declares SkinTabLayout for this ID; another view type
            // there throws ClassCastException, not the missing-view error.
            SkinTabLayout tabLayout = (SkinTabLayout) ViewBindings.findChildViewById(root, R.id.tab_layout);
            if (tabLayout != null) {
                QMUITopBarLayout topBar = (QMUITopBarLayout) ViewBindings.findChildViewById(root, R.id.top_bar);
                if (topBar != null) {
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.view_pager);
                    if (viewPager != null) {
                        return new ActivityFileListBinding((ConstraintLayout) root, tabLayout, topBar, viewPager);
                    }
                    id = R.id.view_pager;
                } else {
                    id = R.id.top_bar;
                }
            } else {
                id = R.id.tab_layout;
            }
        }
        // Reached only through the else branches; with tab_layout and top_bar present but
        // view_pager absent, id is view_pager and the message names it.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
