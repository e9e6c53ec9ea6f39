/*
 * Binds the launch screen layout, keeping only its progress bar and splash ad container as fields.
 * inflate still requires five children, checking image_slogan, ll_logo, progress_bar,
 * splash_ad_container and tv_app_name in that order. It throws for the first one absent, even
 * though three of them are never stored.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class ActivityLauncherBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final QMUIProgressBar progressBar;

    public final FrameLayout splashAdContainer;

    public ActivityLauncherBinding(ConstraintLayout rootView, QMUIProgressBar progressBar,
            FrameLayout splashAdContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.splashAdContainer = splashAdContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the returned root itself.
        View root = inflater.inflate(R.layout.activity_launcher, null, false);
        int id;
        missingId: {
            // The slogan image, logo row and app name text are looked up only to confirm they
            // exist; their references are dropped once the binding is built.
            ImageView imageSlogan = (ImageView) ViewBindings.findChildViewById(root, R.id.image_slogan);
            if (imageSlogan != null) {
                LinearLayout llLogo = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_logo);
                if (llLogo != null) {
                    QMUIProgressBar progressBar = (QMUIProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar);
                    if (progressBar != null) {
                        FrameLayout splashAdContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.splash_ad_container);
                        if (splashAdContainer != null) {
                            // tv_app_name is checked last, so a layout missing both it and
                            // image_slogan reports image_slogan.
                            TextView tvAppName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_app_name);
                            if (tvAppName != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element must be one or a subclass.
                                return new ActivityLauncherBinding((ConstraintLayout) root, progressBar, splashAdContainer);
                            }
                            id = R.id.tv_app_name;
                        } else {
                            id = R.id.splash_ad_container;
                        }
                    } else {
                        id = R.id.progress_bar;
                    }
                } else {
                    id = R.id.ll_logo;
                }
            } else {
                id = R.id.image_slogan;
            }
        }
        // With image_slogan and ll_logo present but progress_bar absent, id becomes progress_bar
        // and the remaining lookups never run.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
