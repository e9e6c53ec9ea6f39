/*
 * Holds the views of the plain confirm dialog: the same fields as DialogConfirmWithCheckboxBinding
 * without the check box. With no inflate or bind here, the caller supplies views it has already
 * found.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Binding for dialog_message_confirm: a title, a message and the cancel and sure buttons.
 */
public final class DialogMessageConfirmBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final QMUIRoundButton btnCancel;

    public final QMUIRoundButton btnSure;

    public final QMUISpanTouchFixTextView content;

    public final AppCompatTextView title;

    /**
     * Arguments are stored unchecked, so a null passed here surfaces only when that field is first
     * used.
     */
    public DialogMessageConfirmBinding(ConstraintLayout rootView, QMUIRoundButton btnCancel,
            QMUIRoundButton btnSure, QMUISpanTouchFixTextView content, AppCompatTextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.content = content;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
