/*
 * Inflates the privacy confirmation layout with no parent and binds its agree, disagree and title
 * views, each required. bind checks them in that order inside a labeled block and returns the
 * binding from within it. The first miss leaves the block by break and throws one
 * NullPointerException naming the id.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

/**
 * Binding for layout_privacy_confirm: the last ask, with agree and disagree.
 */
public final class LayoutPrivacyConfirmBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final LinearLayout rootView;

    public final TextView btnAgree;

    public final TextView btnDisagree;

    public final TextView title;

    private LayoutPrivacyConfirmBinding(LinearLayout rootView, TextView btnAgree, TextView btnDisagree, TextView title) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutPrivacyConfirmBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_privacy_confirm, null, false));
    }

    public static LayoutPrivacyConfirmBinding bind(View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup, so the error names whichever view failed first. If
            // only title is missing, both buttons are found and the message reports title.
            id = R.id.btn_agree;
            TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) break missingId;
            id = R.id.btn_disagree;
            TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            // The root is cast only after all three children are found, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view error.
            return new LayoutPrivacyConfirmBinding((LinearLayout) rootView, btnAgree, btnDisagree, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
