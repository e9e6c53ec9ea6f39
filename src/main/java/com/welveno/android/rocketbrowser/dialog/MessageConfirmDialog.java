/*
 * A two-button confirmation dialog. The constructor inflates the layout and requires the cancel
 * and sure buttons, the content text, a privacy container and the title. It binds all of these
 * except the container, and a missing view stops construction with a NullPointerException that
 * names it. Taps on sure and cancel go to ConfirmClickListener with codes 0 and 1. The title,
 * message and button-label fields reach the views only through refreshAndShow.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.DialogMessageConfirmBinding;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import callbacks.ActionCallback;

import dialogs.ConfirmClickListener;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import kotlin.jvm.internal.Intrinsics;

import extensions.ViewExtensions;

public final class MessageConfirmDialog extends BaseMessageDialog {
    /**
     * Stored without a null check, unlike context.
     */
    public final ActionCallback callback;
    public final DialogMessageConfirmBinding binding;
    public String confirmText;
    public String cancelText;
    public String title;
    public String message;

    public MessageConfirmDialog(Context context, ActionCallback callback) {
        super(context, R.style.MessageDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.callback = callback;
        var root = getLayoutInflater().inflate(R.layout.dialog_message_confirm, null, false);
        // i tracks the id being looked up, so the exception at the end names the first view that
        // is missing.
        var i = R.id.btn_cancel;
        QMUIRoundButton cancelBtn = ViewBindings.findChildViewById(root, i);
        if (cancelBtn != null) {
            i = R.id.btn_sure;
            QMUIRoundButton sureBtn = ViewBindings.findChildViewById(root, i);
            if (sureBtn != null) {
                i = R.id.content;
                QMUISpanTouchFixTextView content = ViewBindings.findChildViewById(root, i);
                if (content != null) {
                    // privacy_container must be present in the layout even though it is not stored
                    // in the binding.
                    i = R.id.privacy_container;
                    QMUIConstraintLayout privacyContainer = ViewBindings.findChildViewById(root, i);
                    if (privacyContainer != null) {
                        i = R.id.title;
                        AppCompatTextView title = ViewBindings.findChildViewById(root, i);
                        if (title != null) {
                            var rootLayout = (ConstraintLayout) root;
                            var dialogBinding =
                                    new DialogMessageConfirmBinding(
                                            rootLayout,
                                            cancelBtn,
                                            sureBtn,
                                            content,
                                            title
                                    );
                            this.binding = dialogBinding;
                            setSkinManager(QMUISkinManager.defaultInstance(context));
                            // The content fills the dialog window in both directions.
                            setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//设置view
                            // The second argument tells the shared listener which button fired: 0
                            // for sure, 1 for cancel.
                            ViewExtensions.setOnClick(sureBtn, new ConfirmClickListener(this, 0));
                            ViewExtensions.setOnClick(cancelBtn, new ConfirmClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        var missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Title, message and button labels are copied from their fields only here; a null field keeps
     * the layout's text. Calling the plain show() keeps whatever the layout already has.
     */
    public final void refreshAndShow() {
        if (title != null) binding.title.setText(title);
        if (message != null) binding.content.setText(message);
        if (confirmText != null) binding.btnSure.setText(confirmText);
        if (cancelText != null) binding.btnCancel.setText(cancelText);
        super.show();
    }

    @Override
    public final void show() {
        super.show();
    }
}
