/*
 * Carries the phone registration form's inputs, buttons, agreement controls and top bar as final
 * public fields. The constructor only stores its arguments; it looks nothing up and accepts nulls,
 * so every view must come from the caller already resolved.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welveno.android.rocketbrowser.views.SkinCheckBox;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Views of fragment_phone_register; PhoneRegisterFragment looks them up and builds this binding.
 */
public final class FragmentPhoneRegisterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIRoundButton btnPhoneRegister;
    public final AppCompatButton btnSendCode;
    public final SkinCheckBox checkbox;
    /**
     * Typed as plain View, so only View methods such as click listeners are available on it
     * without a cast.
     */
    public final View clickArea;
    public final AppCompatEditText editCode;
    public final AppCompatEditText editPhone;
    public final AppCompatTextView privacyLink;
    public final AppCompatTextView textCountDown;
    public final QMUITopBar topBar;

    /**
     * Two AppCompatEditText and two AppCompatTextView parameters sit side by side, so swapping
     * editCode with editPhone, or privacyLink with textCountDown, compiles and silently misroutes
     * text.
     */
    public FragmentPhoneRegisterBinding(ConstraintLayout rootView, QMUIRoundButton btnPhoneRegister,
            AppCompatButton btnSendCode, SkinCheckBox checkbox, View clickArea, AppCompatEditText editCode,
            AppCompatEditText editPhone, AppCompatTextView privacyLink, AppCompatTextView textCountDown,
            QMUITopBar topBar) {
        this.rootView = rootView;
        this.btnPhoneRegister = btnPhoneRegister;
        this.btnSendCode = btnSendCode;
        this.checkbox = checkbox;
        this.clickArea = clickArea;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.privacyLink = privacyLink;
        this.textCountDown = textCountDown;
        this.topBar = topBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
