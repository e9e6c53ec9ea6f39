/*
 * Binds an already inflated confirm bottom sheet that has cancel and confirm buttons. bind takes
 * the root view, checks btn_cancel then btn_sure, and returns a binding or throws a
 * NullPointerException naming the first one absent.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutBottomSheetConfirmBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final QMUIRoundButton btnCancel;

    public final QMUIRoundButton btnSure;

    public LayoutBottomSheetConfirmBinding(ConstraintLayout rootView,
            QMUIRoundButton btnCancel, QMUIRoundButton btnSure) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutBottomSheetConfirmBinding bind(View rootView) {
        int id;
        missingId: {
            QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (btnCancel != null) {
                // id is set before the lookup, so a null btn_sure leaves the block with id already
                // naming it; only a null btn_cancel takes the else branch.
                id = R.id.btn_sure;
                QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, R.id.btn_sure);
                if (btnSure != null) {
                    // rootView must be a ConstraintLayout; anything else throws
                    // ClassCastException.
                    return new LayoutBottomSheetConfirmBinding((ConstraintLayout) rootView, btnCancel, btnSure);
                }
            } else {
                id = R.id.btn_cancel;
            }
        }
        // With btn_cancel present and btn_sure absent, id stays btn_sure and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
