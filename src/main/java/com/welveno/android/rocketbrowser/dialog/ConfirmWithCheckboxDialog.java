/*
 * A confirmation dialog whose layout has a title, a content text, a checkbox and confirm and
 * cancel buttons. The constructor inflates the layout, checks every required view by id, stores
 * them in a DialogConfirmWithCheckboxBinding and routes both buttons through ConfirmClickListener,
 * told apart by 0 and 1. Callers set messageText, positiveText and negativeText before show; show
 * copies them into the views just before displaying. The confirm listener and the dismiss listener
 * passed in are kept for those button actions.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.DialogConfirmWithCheckboxBinding;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import dialogs.ConfirmClickListener;

import callbacks.ActionCallback;
import kotlin.jvm.functions.Function1;

import actions.DismissCallback;

import extensions.ViewExtensions;

import unnamed.ConfirmCallback;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public final class ConfirmWithCheckboxDialog extends BaseMessageDialog {
    public final DialogConfirmWithCheckboxBinding binding;
    /**
     * These three texts are null until a caller sets them. They are read only in show, so a change
     * made after show takes effect at the next show.
     */
    public String messageText;
    public String positiveText;
    public String negativeText;
    /**
     * Held as a Function1, with ConfirmCallback as the concrete type passed in.
     */
    public final Function1 listener;
    public final ActionCallback dismissListener;

    public ConfirmWithCheckboxDialog(Context context, ConfirmCallback listener, DismissCallback dismissListener) {
        super(context, R.style.MessageDialogStyle);
        this.listener = listener;
        this.dismissListener = dismissListener;
        View view = this.getLayoutInflater().inflate(R.layout.dialog_confirm_with_checkbox, null, false);
        // i follows the current lookup so the throw names the missing view. If everything up to
        // privacy_container is found, it names R.id.title.
        int i = R.id.btn_cancel;
        QMUIRoundButton btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            i = R.id.btn_sure;
            QMUIRoundButton btnSure = ViewBindings.findChildViewById(view, R.id.btn_sure);
            if (btnSure != null) {
                i = R.id.checkbox;
                AppCompatCheckBox checkbox = ViewBindings.findChildViewById(view, R.id.checkbox);
                if (checkbox != null) {
                    i = R.id.content;
                    QMUISpanTouchFixTextView content = ViewBindings.findChildViewById(view,
                            R.id.content);
                    if (content != null) {
                        i = R.id.privacy_container;
                        // privacy_container is only checked for presence; it is not kept in the
                        // binding.
                        if ((QMUIConstraintLayout) ViewBindings.findChildViewById(view, R.id.privacy_container) != null) {
                            i = R.id.title;
                            AppCompatTextView title = ViewBindings.findChildViewById(view,
                                    R.id.title);
                            if (title != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                // Assigned only once all six lookups succeed; otherwise the
                                // constructor throws and binding stays unset.
                                this.binding = new DialogConfirmWithCheckboxBinding(root, btnCancel, btnSure, checkbox,
                                        content, title);
                                this.setSkinManager(QMUISkinManager.defaultInstance(context));
                                // The content fills the dialog window in both directions.
                                this.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                // Confirm and cancel share one listener class, told apart by 0 for
                                // confirm and 1 for cancel.
                                ViewExtensions.setOnClick(btnSure, new ConfirmClickListener(this, 0));
                                ViewExtensions.setOnClick(btnCancel, new ConfirmClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void show() {
        // messageText is shown as the checkbox's own label, not in the content text view.
        this.binding.checkbox.setText(this.messageText);
        this.binding.btnSure.setText(this.positiveText);
        this.binding.btnCancel.setText(this.negativeText);
        // The texts are applied before the base show, so the dialog appears with them already set.
        super.show();
    }
}
