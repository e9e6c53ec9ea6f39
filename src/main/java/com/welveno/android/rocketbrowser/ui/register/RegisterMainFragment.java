/*
 * Entry screen for registration, showing a logo, a phone-registration button, a WeChat login
 * button, an agreement checkbox with its click area, and a privacy link. onCreateView builds the
 * binding by hand, and onViewCreated, which needs that binding, gives the three click targets a
 * MainClickListener with indices 1, 2 and 3, then fills the privacy text. As a KoinComponent it
 * resolves dependencies from the global Koin instance.
 */
package com.welveno.android.rocketbrowser.ui.register;

import android.content.Context;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import com.welveno.android.rocketbrowser.databinding.FragmentRegisterMainBinding;
import com.welveno.android.rocketbrowser.views.SkinCheckBox;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

import launcher.FileLauncher;

import org.koin.core.context.GlobalContext;

import app.browser.action.OwnerProvider;
import app.browser.action.ViewModelInitializer;

import extensions.ViewExtensions;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import registerhandlers.MainClickListener;

public final class RegisterMainFragment extends QMUIFragment implements KoinComponent {
    public FragmentRegisterMainBinding binding;
    public final Lazy viewModel;

    /**
     * Returns the globally started Koin instance; GlobalContext throws IllegalStateException if
     * Koin has not been started.
     */
    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public RegisterMainFragment() {
        final OwnerProvider ownerProvider = new OwnerProvider(this, 16);
        // A lazy with no locking, created on first access, so it should be read only on the main
        // thread.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProvider, 16));
    }

    @Override // com.qmuiteam.qmui.arch.QMUIFragment
    public final View onCreateView() {
        // i tracks the id being sought, so a missing child throws naming that id. app_logo must
        // exist even though it is not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.fragment_register_main, null, false);
        int i = R.id.app_logo;
        if (((QMUIRadiusImageView) ViewBindings.findChildViewById(view, R.id.app_logo)) != null) {
            i = R.id.btn_phone_register;
            QMUIRoundButton btnPhoneRegister = ViewBindings.findChildViewById(view, R.id.btn_phone_register);
            if (btnPhoneRegister != null) {
                i = R.id.btn_wechat_login;
                QMUIRoundFrameLayout btnWechatLogin = ViewBindings.findChildViewById(view, R.id.btn_wechat_login);
                if (btnWechatLogin != null) {
                    i = R.id.checkbox;
                    SkinCheckBox checkbox = ViewBindings.findChildViewById(view, R.id.checkbox);
                    if (checkbox != null) {
                        i = R.id.click_area;
                        View clickArea = ViewBindings.findChildViewById(view, R.id.click_area);
                        if (clickArea != null) {
                            i = R.id.privacy_link;
                            AppCompatTextView privacyLink = ViewBindings.findChildViewById(view, R.id.privacy_link);
                            if (privacyLink != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                // Stored before returning so that getBinding works in
                                // onViewCreated.
                                this.binding = new FragmentRegisterMainBinding(root, btnPhoneRegister, btnWechatLogin, checkbox, clickArea, privacyLink);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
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
        Intrinsics.checkNotNullParameter(view, "rootView");
        QMUIRoundButton btnPhoneRegister = getBinding().btnPhoneRegister;
        Intrinsics.checkNotNullExpressionValue(btnPhoneRegister, "btnPhoneRegister");
        // Each click target gets its own index: 1 for phone registration, 2 for the click area, 3
        // for WeChat; the checkbox itself gets no listener here.
        ViewExtensions.setOnClick(btnPhoneRegister, new MainClickListener(this, 1));
        View clickArea = getBinding().clickArea;
        Intrinsics.checkNotNullExpressionValue(clickArea, "clickArea");
        ViewExtensions.setOnClick(clickArea, new MainClickListener(this, 2));
        QMUIRoundFrameLayout btnWechatLogin = getBinding().btnWechatLogin;
        Intrinsics.checkNotNullExpressionValue(btnWechatLogin, "btnWechatLogin");
        ViewExtensions.setOnClick(btnWechatLogin, new MainClickListener(this, 3));
        // Needed so the clickable spans built by buildPrivacyText react to taps.
        getBinding().privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        AppCompatTextView privacyLink = getBinding().privacyLink;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SpannedString privacyText = FileLauncher.buildPrivacyText(context);
        privacyLink.setText(privacyText);
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreateView has run; the trailing throw
     * is unreachable.
     */
    private FragmentRegisterMainBinding getBinding() {
        FragmentRegisterMainBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }
}
