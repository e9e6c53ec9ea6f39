/*
 * Holds the views of the checkbox confirm dialog. It has no inflate or bind, so whoever constructs
 * it passes in views it has already found, and no id lookup happens here.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Binding for dialog_confirm_with_checkbox: a title, a message, a check box and the cancel and sure buttons.
 */
public final class DialogConfirmWithCheckboxBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding.
     */
    public final ConstraintLayout rootView;

    public final QMUIRoundButton btnCancel;

    public final QMUIRoundButton btnSure;

    public final AppCompatCheckBox checkbox;

    public final QMUISpanTouchFixTextView content;

    public final AppCompatTextView title;

    /**
     * Each argument is stored unchecked, so a null view fails only when that field is first used.
     * getRoot returns the first argument.
     */
    public DialogConfirmWithCheckboxBinding(ConstraintLayout rootView, QMUIRoundButton btnCancel,
            QMUIRoundButton btnSure, AppCompatCheckBox checkbox, QMUISpanTouchFixTextView content,
            AppCompatTextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.checkbox = checkbox;
        this.content = content;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
