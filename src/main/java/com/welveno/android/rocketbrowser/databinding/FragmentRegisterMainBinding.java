/*
 * Keeps the registration entry screen's two sign-up controls, agreement checkbox, click area and
 * link as final public fields. Construction only stores the arguments, with no lookup or null
 * check, and getRoot returns the stored root.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welveno.android.rocketbrowser.views.SkinCheckBox;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

/**
 * Views of fragment_register_main; RegisterMainFragment looks them up and builds this binding.
 */
public final class FragmentRegisterMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIRoundButton btnPhoneRegister;
    /**
     * Typed as QMUIRoundFrameLayout rather than a button class, so only View and layout methods
     * apply to it without a cast.
     */
    public final QMUIRoundFrameLayout btnWechatLogin;
    public final SkinCheckBox checkbox;
    public final View clickArea;
    public final AppCompatTextView privacyLink;

    public FragmentRegisterMainBinding(ConstraintLayout rootView, QMUIRoundButton btnPhoneRegister,
            QMUIRoundFrameLayout btnWechatLogin, SkinCheckBox checkbox, View clickArea,
            AppCompatTextView privacyLink) {
        this.rootView = rootView;
        this.btnPhoneRegister = btnPhoneRegister;
        this.btnWechatLogin = btnWechatLogin;
        this.checkbox = checkbox;
        this.clickArea = clickArea;
        this.privacyLink = privacyLink;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
