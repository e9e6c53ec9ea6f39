/*
 * Binds an already inflated bottom sheet cancel layout: bind takes the root view, requires a
 * btn_cancel child, and returns a binding holding both, or throws naming btn_cancel.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutBottomSheetCancelBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final FrameLayout rootView;

    public final QMUIRoundButton btnCancel;

    public LayoutBottomSheetCancelBinding(FrameLayout rootView,
            QMUIRoundButton btnCancel) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutBottomSheetCancelBinding bind(View rootView) {
        int id;
        missingId: {
            // The generic lookup takes its type from the assignment, so a different view class
            // under this ID throws ClassCastException here.
            QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (btnCancel != null) {
                // rootView must itself be a FrameLayout; any other class makes this cast throw.
                return new LayoutBottomSheetCancelBinding((FrameLayout) rootView, btnCancel);
            }
            id = R.id.btn_cancel;
        }
        // Reached only when btn_cancel is null, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
