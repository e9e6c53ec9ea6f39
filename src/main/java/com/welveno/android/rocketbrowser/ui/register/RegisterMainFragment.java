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

/**
 * Registration entry screen offering phone registration or WeChat login, with the agreement
 * checkbox and privacy link.
 */
public final class RegisterMainFragment extends QMUIFragment implements KoinComponent {
    public FragmentRegisterMainBinding binding;
    public final Lazy viewModel;

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        // Uses the app-wide Koin container for dependency lookups.
        return GlobalContext.INSTANCE.get();
    }

    public RegisterMainFragment() {
        final OwnerProvider ownerProvider = new OwnerProvider(this, 16);
        // Created lazily on first use; 16 selects this fragment's view model wiring.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProvider, 16));
    }

    @Override // com.qmuiteam.qmui.arch.QMUIFragment
    public final View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_register_main, null, false);
        int i = R.id.app_logo;
        // app_logo must be present but is not stored in the binding.
        if (((QMUIRadiusImageView) ViewBindings.findChildViewById(inflate, R.id.app_logo)) != null) {
            i = R.id.btn_phone_register;
            QMUIRoundButton qMUIRoundButton = (QMUIRoundButton) ViewBindings.findChildViewById(inflate, R.id.btn_phone_register);
            if (qMUIRoundButton != null) {
                i = R.id.btn_wechat_login;
                QMUIRoundFrameLayout qMUIRoundFrameLayout = (QMUIRoundFrameLayout) ViewBindings.findChildViewById(inflate, R.id.btn_wechat_login);
                if (qMUIRoundFrameLayout != null) {
                    i = R.id.checkbox;
                    SkinCheckBox skinCheckBox = (SkinCheckBox) ViewBindings.findChildViewById(inflate, R.id.checkbox);
                    if (skinCheckBox != null) {
                        i = R.id.click_area;
                        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.click_area);
                        if (findChildViewById != null) {
                            i = R.id.privacy_link;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.privacy_link);
                            if (appCompatTextView != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                this.binding = new FragmentRegisterMainBinding(constraintLayout, qMUIRoundButton, qMUIRoundFrameLayout, skinCheckBox, findChildViewById, appCompatTextView);
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing; i names the first absent one.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // com.qmuiteam.qmui.arch.QMUIFragment
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        QMUIRoundButton qMUIRoundButton = getBinding().btnPhoneRegister;
        Intrinsics.checkNotNullExpressionValue(qMUIRoundButton, "btnPhoneRegister");
        // The index given to MainClickListener picks the action; the values must stay matched to
        // their views.
        ViewExtensions.setOnClick(qMUIRoundButton, new MainClickListener(this, 1));
        View view2 = getBinding().clickArea;
        Intrinsics.checkNotNullExpressionValue(view2, "clickArea");
        ViewExtensions.setOnClick(view2, new MainClickListener(this, 2));
        QMUIRoundFrameLayout qMUIRoundFrameLayout = getBinding().btnWechatLogin;
        Intrinsics.checkNotNullExpressionValue(qMUIRoundFrameLayout, "btnWechatLogin");
        ViewExtensions.setOnClick(qMUIRoundFrameLayout, new MainClickListener(this, 3));
        // Without this movement method, links in the privacy text are not clickable.
        getBinding().privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        AppCompatTextView privacyLink = getBinding().privacyLink;
        // reading this static field makes sure RegisterActivity is initialized first
        int activityInit = RegisterActivity.CLASS_INIT;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SpannedString buildPrivacyText = FileLauncher.buildPrivacyText(context);
        privacyLink.setText(buildPrivacyText);
    }

    /**
     * Throws if used before onCreateView has set the binding.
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
