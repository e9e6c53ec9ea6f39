/*
 * Inflates the default privacy action layout with no parent and binds its two required text views.
 * bind looks them up in order inside a labeled block and returns from inside it on success; any
 * miss breaks out to one shared error path that names the missing id.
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
 * Binding for layout_privacy_action_default: the agree button and the full-agreement link line.
 */
public final class LayoutPrivacyActionDefaultBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final LinearLayout rootView;

    public final TextView btnAgree;

    public final TextView privacyLink;

    private LayoutPrivacyActionDefaultBinding(LinearLayout rootView, TextView btnAgree, TextView privacyLink) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.privacyLink = privacyLink;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutPrivacyActionDefaultBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes in the XML are ignored, so its size
        // comes from the params used when it is later added.
        return bind(inflater.inflate(R.layout.layout_privacy_action_default, null, false));
    }

    public static LayoutPrivacyActionDefaultBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it holds the failing view's id. For
            // example, if btn_agree exists but privacy_link does not, the message names
            // privacy_link.
            id = R.id.btn_agree;
            TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) break missingId;
            id = R.id.privacy_link;
            TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
            if (privacyLink == null) break missingId;
            return new LayoutPrivacyActionDefaultBinding((LinearLayout) rootView, btnAgree, privacyLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
