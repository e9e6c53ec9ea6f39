/*
 * Binds the privacy dialog. bind looks up its three children by id in turn and returns a binding
 * only when all of them are found. Before each lookup the labelled block missingId records the id
 * being searched. Breaking out therefore leaves id holding the first missing view's id, which the
 * code after the block turns into a resource name for the exception.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

/**
 * Binding for dialog_privacy: the consent text, the container the action layout goes into, and disagree.
 */
public final class DialogPrivacyBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final TextView btnDisagree;

    public final TextView content;

    public final FrameLayout privacyActionContainer;

    private DialogPrivacyBinding(ConstraintLayout rootView, TextView btnDisagree, TextView content,
            FrameLayout privacyActionContainer) {
        this.rootView = rootView;
        this.btnDisagree = btnDisagree;
        this.content = content;
        this.privacyActionContainer = privacyActionContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and left unattached.
        return bind(inflater.inflate(R.layout.dialog_privacy, null, false));
    }

    public static DialogPrivacyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_disagree;
            TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.privacy_action_container;
            FrameLayout privacyActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (privacyActionContainer == null) break missingId;
            // Reached only after all three lookups succeed. The root is cast unchecked, so a root
            // that is not a ConstraintLayout throws ClassCastException here.
            return new DialogPrivacyBinding((ConstraintLayout) rootView, btnDisagree, content, privacyActionContainer);
        }
        // Reached only through a break, with id set to the lookup that failed. For example, a
        // layout lacking privacy_action_container reports that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
