/*
 * Lets the user sign in with a phone number and a verification code. onCreateView builds the view
 * binding by hand, and onViewCreated, which needs that binding, wires the back button, both input
 * fields, the privacy text, the agreement checkbox and both buttons. Each handler object receives
 * this fragment and a distinct index. updateButtonState enables the register button only while
 * both fields hold text, and a countdown coroutine runs in the view lifecycle's scope.
 */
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

public final class PhoneRegisterFragment extends QMUIFragment {
    public static final int TYPE_PHONE = 0;
    public FragmentPhoneRegisterBinding binding;
    /**
     * Created on first access with LazyThreadSafetyMode.NONE, so it has no locking and should be
     * touched only from the main thread.
     */
    public final Lazy viewModel;

    public PhoneRegisterFragment() {
        final OwnerProvider ownerProvider = new OwnerProvider(this, 15);
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProvider, 15));
    }

    @Override // com.qmuiteam.qmui.arch.QMUIFragment
    public final View onCreateView() {
        // Each required child is looked up in order, and i holds the id currently sought. A
        // missing view throws with that id's name; for example, a layout without edit_code fails
        // naming R.id.edit_code's resource name.
        View view = getLayoutInflater().inflate(R.layout.fragment_phone_register, null, false);
        int i = R.id.btn_phone_register;
        QMUIRoundButton btnPhoneRegister = ViewBindings.findChildViewById(view, R.id.btn_phone_register);
        if (btnPhoneRegister != null) {
            i = R.id.btn_send_code;
            AppCompatButton btnSendCode = ViewBindings.findChildViewById(view, R.id.btn_send_code);
            if (btnSendCode != null) {
                i = R.id.checkbox;
                SkinCheckBox checkbox = ViewBindings.findChildViewById(view, R.id.checkbox);
                if (checkbox != null) {
                    i = R.id.click_area;
                    View clickArea = ViewBindings.findChildViewById(view, R.id.click_area);
                    if (clickArea != null) {
                        i = R.id.edit_code;
                        AppCompatEditText editCode = ViewBindings.findChildViewById(view, R.id.edit_code);
                        if (editCode != null) {
                            i = R.id.edit_phone;
                            AppCompatEditText editPhone = ViewBindings.findChildViewById(view, R.id.edit_phone);
                            if (editPhone != null) {
                                i = R.id.label_phone;
                                AppCompatTextView labelPhone = ViewBindings.findChildViewById(view, R.id.label_phone);
                                // label_phone must be present in the layout even though it is not
                                // kept in the binding.
                                if (labelPhone != null) {
                                    i = R.id.privacy_link;
                                    AppCompatTextView privacyLink = ViewBindings.findChildViewById(view, R.id.privacy_link);
                                    if (privacyLink != null) {
                                        i = R.id.text_count_down;
                                        AppCompatTextView textCountDown = ViewBindings.findChildViewById(view, R.id.text_count_down);
                                        if (textCountDown != null) {
                                            i = R.id.top_bar;
                                            QMUITopBar topBar = ViewBindings.findChildViewById(view, R.id.top_bar);
                                            if (topBar != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                // The binding is stored before returning, so
                                                // onViewCreated and updateButtonState can reach the
                                                // views.
                                                this.binding = new FragmentPhoneRegisterBinding(root, btnPhoneRegister, btnSendCode, checkbox, clickArea, editCode, editPhone, privacyLink, textCountDown, topBar);
                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                return root;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // com.qmuiteam.qmui.arch.QMUIFragment
    public final void onViewCreated(View view) {
        // Relies on onCreateView having set the binding; getBinding throws otherwise.
        Intrinsics.checkNotNullParameter(view, "rootView");
        getBinding().topBar.setTitle(R.string.phone_login);
        // Index 0 goes to the back button; the click area, send-code button and register button
        // get 1, 2 and 3 below.
        ViewExtensions.setOnClick(getBinding().topBar.addLeftBackImageButton(), new ClickHandler(this, 0));
        TextView editPhone = getBinding().editPhone;
        Intrinsics.checkNotNullExpressionValue(editPhone, "editPhone");
        // Each field gets its own watcher index: 0 for the phone field, 1 for the code field.
        editPhone.addTextChangedListener(new PhoneTextWatcher(this, 0));
        // LinkMovementMethod makes the clickable spans in the privacy text respond to taps;
        // without it the links render but do nothing.
        getBinding().privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        AppCompatTextView privacyLink = getBinding().privacyLink;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SpannedString privacyText = FileLauncher.buildPrivacyText(context);
        privacyLink.setText(privacyText);
        TextView editCode = getBinding().editCode;
        Intrinsics.checkNotNullExpressionValue(editCode, "editCode");
        editCode.addTextChangedListener(new PhoneTextWatcher(this, 1));
        View clickArea = getBinding().clickArea;
        Intrinsics.checkNotNullExpressionValue(clickArea, "clickArea");
        ViewExtensions.setOnClick(clickArea, new ClickHandler(this, 1));
        getBinding().checkbox.setOnCheckedChangeListener(new AgreementCheckListener(this, 0));
        AppCompatButton btnSendCode = getBinding().btnSendCode;
        Intrinsics.checkNotNullExpressionValue(btnSendCode, "btnSendCode");
        ViewExtensions.setOnClick(btnSendCode, new ClickHandler(this, 2));
        QMUIRoundButton btnPhoneRegister = getBinding().btnPhoneRegister;
        Intrinsics.checkNotNullExpressionValue(btnPhoneRegister, "btnPhoneRegister");
        ViewExtensions.setOnClick(btnPhoneRegister, new ClickHandler(this, 3));
        // Faded alpha while disabled shows the button won't respond until both fields are filled.
        getBinding().btnPhoneRegister.setChangeAlphaWhenDisable(true);
        getBinding().btnPhoneRegister.setChangeAlphaWhenPress(true);
        // Sets the starting enabled state once, from whatever text the fields hold now.
        updateButtonState();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // The scope belongs to the view lifecycle, so the coroutine is cancelled when the view is
        // destroyed, and each new view launches its own.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), new CountdownCoroutine(this, null));
    }

    /**
     * Enabled only when both fields have at least one character, with null text counting as length
     * 0. For example, phone "138" with an empty code gives false, and typing one code digit makes
     * it true. No format check is made here.
     */
    public final void updateButtonState() {
        CharSequence phone = getBinding().editPhone.getText();
        int length = phone != null ? phone.length() : 0;
        CharSequence code = getBinding().editCode.getText();
        getBinding().btnPhoneRegister.setEnabled(length > 0 && (code != null ? code.length() : 0) > 0);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView; the throw that
     * follows is never reached.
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
