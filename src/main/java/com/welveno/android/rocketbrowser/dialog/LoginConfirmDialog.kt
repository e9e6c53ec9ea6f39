/*
 * Shows a login confirmation dialog whose message links to the service and privacy agreements. Its
 * init block inflates the layout, checks the required child views, sizes the window, builds the
 * linked message and wires up the two buttons. The confirm button passes the supplied
 * ActionCallback to a DialogClickListener together with this dialog. The cancel button does the
 * same with CancelAction.DEFAULT.
 */
package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.welveno.yysecretbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

import CancelAction
import app.dialog.DialogClickListener
import callbacks.ActionCallback
import channel.ChannelInfo
import display.DisplayUtils
import extensions.setOnClick
import spans.applySpans
import app.bridge.AgreementUrls
import shared.ThemeUtils
import spans.LinkSpan

class LoginConfirmDialog(
    context: Context,
    confirmAction: ActionCallback,
) : BaseMessageDialog(context, R.style.MessageDialogStyle) {

    init {
        val layout = LayoutInflater.from(context).inflate(
            R.layout.dialog_login_confirm, null, false
        ) as ConstraintLayout
        // a missing child view fails the way a generated view binding does
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(layout, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + layout.resources.getResourceName(id)
                )

        val binding = LayoutBottomSheetConfirmBinding.bind(requireView(R.id.button_group))
        val dialogContent = requireView<QMUISpanTouchFixTextView>(R.id.content)
        // These two lookups keep no reference and serve only to throw if the view is absent.
        requireView<View>(R.id.privacy_container)
        requireView<View>(R.id.title)

        setWindowWidth(DisplayUtils.dialogWidth(context))
        // The layout fills the dialog window.
        setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // LinkMovementMethod lets taps reach the LinkSpans; without it the agreement links would
        // not respond.
        dialogContent.setMovementMethod(LinkMovementMethod.getInstance())
        ChannelInfo.init()
        // The message is agreement text followed by two bracketed titles. Each title is wrapped in
        // a LinkSpan that carries its URL from AgreementUrls, the theme link color and a plain
        // title. The SpannedString is an immutable copy of the builder.
        dialogContent.text = SpannedString(SpannableStringBuilder().apply {
            append("我已阅读并同意")
            append("《服务协议》".applySpans(LinkSpan(
                AgreementUrls.getServiceUrl(context),
                ThemeUtils.linkColor(context),
                "服务协议"
            )))
            append("和")
            append("《隐私协议》".applySpans(LinkSpan(
                AgreementUrls.getPolicyUrl(context),
                ThemeUtils.linkColor(context),
                "隐私协议"
            )))
        })
        binding.btnSure.setOnClick(DialogClickListener(confirmAction, this, 0))
        binding.btnCancel.setOnClick(DialogClickListener(CancelAction.DEFAULT, this, 1))

    }
}
