package com.welveno.android.rocketbrowser.ui.register;

import android.content.Context;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.FragmentPhoneRegisterBinding;
import com.welveno.android.rocketbrowser.views.SkinCheckBox;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import launcher.FileLauncher;

import app.browser.action.OwnerProvider;
import app.browser.action.ViewModelInitializer;

import coroutine.CoroutineLauncher;
import extensions.ViewExtensions;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import registerhandlers.AgreementCheckListener;
import registerhandlers.ClickHandler;
import registerhandlers.CountdownCoroutine;
import registerhandlers.PhoneTextWatcher;

/**
 * Phone number registration screen: phone and code inputs, send-code button, agreement checkbox
 * and register button.
 */
public final class PhoneRegisterFragment extends QMUIFragment {
    public static final int TYPE_PHONE = 0;
    public FragmentPhoneRegisterBinding binding;
    public final Lazy viewModel;

    public PhoneRegisterFragment() {
        final OwnerProvider ownerProvider = new OwnerProvider(this, 15);
        // The view model is created on first access, not in the constructor, so the fragment can
        // be built before it is attached.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProvider, 15));
    }

    @Override // com.qmuiteam.qmui.arch.QMUIFragment
    public final View onCreateView() {
        // Each required child is looked up in turn; i tracks the id being checked so the thrown
        // message names the first missing view.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_phone_register, null, false);
        int i = R.id.btn_phone_register;
        QMUIRoundButton qMUIRoundButton = (QMUIRoundButton) ViewBindings.findChildViewById(inflate, R.id.btn_phone_register);
        if (qMUIRoundButton != null) {
            i = R.id.btn_send_code;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btn_send_code);
            if (appCompatButton != null) {
                i = R.id.checkbox;
                SkinCheckBox skinCheckBox = (SkinCheckBox) ViewBindings.findChildViewById(inflate, R.id.checkbox);
                if (skinCheckBox != null) {
                    i = R.id.click_area;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.click_area);
                    if (findChildViewById != null) {
                        i = R.id.edit_code;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.edit_code);
                        if (appCompatEditText != null) {
                            i = R.id.edit_phone;
                            AppCompatEditText appCompatEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.edit_phone);
                            if (appCompatEditText2 != null) {
                                // label_phone must exist but is not kept in the binding.
                                i = R.id.label_phone;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.label_phone);
                                if (appCompatTextView != null) {
                                    i = R.id.privacy_link;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.privacy_link);
                                    if (appCompatTextView2 != null) {
                                        i = R.id.text_count_down;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_count_down);
                                        if (appCompatTextView3 != null) {
                                            i = R.id.top_bar;
                                            QMUITopBar qMUITopBar = (QMUITopBar) ViewBindings.findChildViewById(inflate, R.id.top_bar);
                                            if (qMUITopBar != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                this.binding = new FragmentPhoneRegisterBinding(constraintLayout, qMUIRoundButton, appCompatButton, skinCheckBox, findChildViewById, appCompatEditText, appCompatEditText2, appCompatTextView2, appCompatTextView3, qMUITopBar);
                                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                                return constraintLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // com.qmuiteam.qmui.arch.QMUIFragment
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        getBinding().topBar.setTitle(R.string.phone_login);
        // Index values passed to ClickHandler and PhoneTextWatcher pick which action each instance
        // performs; keep them paired with the views they are set on.
        ViewExtensions.setOnClick(getBinding().topBar.addLeftBackImageButton(), new ClickHandler(this, 0));
        TextView textView = getBinding().editPhone;
        Intrinsics.checkNotNullExpressionValue(textView, "editPhone");
        // Both inputs re-evaluate the register button as text changes.
        textView.addTextChangedListener(new PhoneTextWatcher(this, 0));
        // Needed so links in the privacy text respond to taps.
        getBinding().privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        AppCompatTextView appCompatTextView = getBinding().privacyLink;
        // reading this static field makes sure RegisterActivity is initialized first
        int activityInit = RegisterActivity.CLASS_INIT;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SpannedString buildPrivacyText = FileLauncher.buildPrivacyText(context);
        appCompatTextView.setText(buildPrivacyText);
        TextView textView2 = getBinding().editCode;
        Intrinsics.checkNotNullExpressionValue(textView2, "editCode");
        textView2.addTextChangedListener(new PhoneTextWatcher(this, 1));
        View view2 = getBinding().clickArea;
        Intrinsics.checkNotNullExpressionValue(view2, "clickArea");
        ViewExtensions.setOnClick(view2, new ClickHandler(this, 1));
        getBinding().checkbox.setOnCheckedChangeListener(new AgreementCheckListener(this, 0));
        AppCompatButton appCompatButton = getBinding().btnSendCode;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "btnSendCode");
        ViewExtensions.setOnClick(appCompatButton, new ClickHandler(this, 2));
        QMUIRoundButton qMUIRoundButton = getBinding().btnPhoneRegister;
        Intrinsics.checkNotNullExpressionValue(qMUIRoundButton, "btnPhoneRegister");
        ViewExtensions.setOnClick(qMUIRoundButton, new ClickHandler(this, 3));
        getBinding().btnPhoneRegister.setChangeAlphaWhenDisable(true);
        getBinding().btnPhoneRegister.setChangeAlphaWhenPress(true);
        // Sets the initial disabled state before any text is typed.
        updateButtonState();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Tied to the view lifecycle, so the countdown stops when the view is destroyed, not when
        // the fragment is.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), new CountdownCoroutine(this, null));
    }

    /**
     * Register is enabled only when both phone and code are non-empty; a null text counts as
     * length 0. Content is not validated here.
     */
    public final void updateButtonState() {
        CharSequence text = getBinding().editPhone.getText();
        int length = text != null ? text.length() : 0;
        CharSequence text2 = getBinding().editCode.getText();
        getBinding().btnPhoneRegister.setEnabled(length > 0 && (text2 != null ? text2.length() : 0) > 0);
    }

    /**
     * Only valid between onCreateView and view destruction; calling earlier throws.
     */
    private FragmentPhoneRegisterBinding getBinding() {
        FragmentPhoneRegisterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }
}
