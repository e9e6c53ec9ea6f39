/*
 * Builds two non-cancelable privacy consent dialogs for a BaseActivity. The main one shows styled
 * text with agreement links and data-collection notes, and the confirm one asks the user to agree
 * before continuing. All building happens in the constructor, and neither dialog is shown here:
 * callers use the public dialog and confirmDialog fields. The strict flag picks which action
 * layout fills the main dialog's action container and how the agree and disagree taps reach the
 * callbacks. Listeners are handed this instance along with the callbacks.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.welveno.android.rocketbrowser.databinding.DialogPrivacyBinding
import com.welveno.android.rocketbrowser.databinding.LayoutPrivacyActionDefaultBinding
import com.welveno.android.rocketbrowser.databinding.LayoutPrivacyActionStrictBinding
import com.welveno.android.rocketbrowser.databinding.LayoutPrivacyConfirmBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.yysecretbrowser.R
import span.SpaceSpan
import app.bridge.AgreementUrls
import shared.ThemeUtils
import spans.LinkSpan
import channel.ChannelInfo
import privacy.PrivacyClickListener
import extensions.setOnClick
import spans.applySpans

@SuppressLint("InflateParams")
class PrivacyDialog(
    activity: BaseActivity,
    strict: Boolean,
    agreeCallback: () -> Unit,
    disagreeCallback: () -> Unit,
) {

    /**
     * Holds the activity so getFullAgreementText can read resources. It is declared above init, so
     * it is already set when init calls that method.
     */
    @JvmField
    val context: Context = activity
    @JvmField
    val dialog: AppCompatDialog
    @JvmField
    val confirmDialog: AppCompatDialog

    init {
        val privacyDialogBinding = DialogPrivacyBinding.inflate(LayoutInflater.from(activity))
        // Fills the window through MATCH_PARENT params and is registered with the QMUI skin
        // manager so skin changes restyle it. Neither back press nor an outside tap can dismiss
        // it.
        dialog = AppCompatDialog(activity, R.style.PrivacyDialog_Default).apply {
            setContentView(privacyDialogBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            QMUISkinManager.defaultInstance(activity).register(this)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        // One LinkMovementMethod instance is shared by content and the privacy link views. A
        // TextView without a movement method does not pass taps to clickable spans.
        val privacyMovementMethod = LinkMovementMethod.getInstance()
        with(privacyDialogBinding) {
            content.movementMethod = privacyMovementMethod
            val privacyChannelInfo = ChannelInfo.label()
            // A non-empty channel label is wrapped in full-width parentheses, so label "x" becomes
            // "（x）", and an empty label passes through unchanged.
            val appendChannelInfo =
                if (privacyChannelInfo.isEmpty()) privacyChannelInfo else "（${privacyChannelInfo}）"
            // Text is appended in order: a welcome heading in the theme text color at 14dp, the
            // service and privacy agreement links, then notes each preceded by a spacer span. The
            // builder is finally copied into an immutable SpannedString.
            content.text = SpannableStringBuilder().apply {
                append(
                    "欢迎您使用${activity.resources.getString(R.string.app_name)}!${appendChannelInfo}:".applySpans(
                        ForegroundColorSpan(ThemeUtils.textColor(activity)),
                        AbsoluteSizeSpan(14, true)
                    )
                )
                append("\n")
                append("我们将通过")
                val privacy1 = ("《服务协议》".applySpans(
                    LinkSpan(
                        AgreementUrls.getServiceUrl(activity), ThemeUtils.linkColor(activity), "服务协议"
                    )
                ))
                append(privacy1)
                append("和")
                val privacy2 = ("《隐私协议》".applySpans(
                    LinkSpan(
                        AgreementUrls.getPolicyUrl(activity), ThemeUtils.linkColor(activity), "隐私协议"
                    )
                ))
                append(privacy2)
                append("帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。\n")
                // Spacer widths turn dp into whole pixels by truncation: at density 2.75, 4dp
                // gives 11 and 8dp gives 22.
                append("[space]".applySpans(
                        SpaceSpan(
                        (activity.resources.displayMetrics.density * 4).toInt()
                    )
                        )
                )
                val privacyD = "现向您做如下说明:".applySpans(
                    ForegroundColorSpan(ThemeUtils.textColor(activity)),
                    AbsoluteSizeSpan(14, true)
                )
                append(privacyD)
                append("\n")
                val privacySpace1 = "[space]".applySpans(
                    SpaceSpan(
                        (activity.resources.displayMetrics.density * 4).toInt()
                    )
                )
                append(privacySpace1)
                append("* 我们会申请系统收集设备信息、日志信息:其中包括: 安卓ID 、应用列表、移动设备型号、移动设备系统版本、APP版本号、互联网服务提供商、网络状态、IP地址、MAC地址、IMEI、IMSI信息、地理位置。用于统计APP的使用情况、定位错误问题和不断提供APP稳定性、安全性;\n")
                val privacySpace2 = "[space]".applySpans(
                    SpaceSpan(
                        (activity.resources.displayMetrics.density * 4).toInt()
                    )
                )
                append(privacySpace2)
                append("* 我们会尽力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n")
                val privacySpace3 = "[space]".applySpans(
                    SpaceSpan(
                        (activity.resources.displayMetrics.density * 4).toInt()
                    )
                )
                append(privacySpace3)
                append("* 您可以访问、更正、删除您的个人信息，我们提供意见反馈功能入口。如您已阅读并同意政策，请点击“同意”，开始使用我们的产品和服务。\n")
                val privacySpace4 = "[space]".applySpans(
                    SpaceSpan(
                        (activity.resources.displayMetrics.density * 4).toInt()
                    )
                )
                append(privacySpace4)
                val privacyF = "${activity.resources.getString(R.string.app_name)}稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解:".applySpans(
                    ForegroundColorSpan(ThemeUtils.textColor(activity)),
                    AbsoluteSizeSpan(14, true)
                )
                append(privacyF)
                append("\n")
                val privacySpace5 = "[space]".applySpans(
                    SpaceSpan(
                        (activity.resources.displayMetrics.density * 8).toInt()
                    )
                )
                // This last spacer uses 8dp, where the earlier ones use 4dp.
                append(privacySpace5)
                append("* 我们会申请存储空间权限信息，申请该权限是为了获取缓存信息，实现应用软件功能；\n")
            }.let {
                SpannedString(it)
            }
        }

        // 绑定确认弹窗
        val confirmView = LayoutPrivacyConfirmBinding.inflate(LayoutInflater.from(activity))
        // Built before the strict branch because the default branch wires confirmView's buttons.
        // It uses the same style, skin registration and non-cancelable settings as the main
        // dialog.
        confirmDialog = AppCompatDialog(activity, R.style.PrivacyDialog_Default).apply {
            setContentView(confirmView.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            QMUISkinManager.defaultInstance(activity).register(this)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        confirmView.title.text =
            "您需要同意本隐私政策才能继续使用${activity.resources.getString(R.string.app_name)}"

        with(privacyDialogBinding) {
            // In strict mode the strict layout's agree button gets a PrivacyClickListener, and the
            // main dialog's disagree button gets a ConsentClickListener carrying disagreeCallback.
            // confirmView's buttons get no listeners in this branch.
            if (strict) {
                val strictView = LayoutPrivacyActionStrictBinding.inflate(LayoutInflater.from(activity))
                privacyActionContainer.addView(strictView.root)
                strictView.btnAgree.setOnClick(
                    PrivacyClickListener(5, strictView, agreeCallback, this@PrivacyDialog)
                )
                // Shows the same two agreement links as the body text, built by
                // getFullAgreementText.
                strictView.privacyLink.run {
                    movementMethod = privacyMovementMethod
                    text = getFullAgreementText()
                }
                btnDisagree.setOnClick(
                    ConsentClickListener(
                        this@PrivacyDialog, disagreeCallback
                    )
                )
            } else {
                // In default mode, agree in the action layout and agree in the confirm dialog both
                // carry agreeCallback, and the confirm dialog's disagree carries disagreeCallback.
                // The main disagree button gets a DisagreeClickListener that holds only this
                // instance.
                val defaultView = LayoutPrivacyActionDefaultBinding.inflate(LayoutInflater.from(activity))
                privacyActionContainer.addView(defaultView.root)
                defaultView.privacyLink.run {
                    movementMethod = privacyMovementMethod
                    text = getFullAgreementText()
                }
                defaultView.btnAgree.setOnClick(
                    PrivacyClickListener(6, defaultView, agreeCallback, this@PrivacyDialog)
                )
                confirmView.btnAgree.setOnClick(
                    ConsentClickListener(agreeCallback, this@PrivacyDialog, 0)
                )
                confirmView.btnDisagree.setOnClick(
                    ConsentClickListener(disagreeCallback, this@PrivacyDialog, 1)
                )
                btnDisagree.setOnClick(DisagreeClickListener(this@PrivacyDialog))
            }
        }
    }

    /**
     * Builds a new SpannedString on each call: lead-in text, then the service and privacy
     * agreement links, with URLs from AgreementUrls and the color from ThemeUtils.linkColor for
     * context.
     */
    fun getFullAgreementText(): SpannedString {
        return SpannableStringBuilder().apply {
            append("查看完整版")
            append(
                ("《服务协议》".applySpans(
                    LinkSpan(
                        AgreementUrls.getServiceUrl(context), ThemeUtils.linkColor(context), "服务协议"
                    )
                ))
            )
            append("和")
            append(
                ("《隐私协议》".applySpans(
                    LinkSpan(
                        AgreementUrls.getPolicyUrl(context), ThemeUtils.linkColor(context), "隐私协议"
                    )
                ))
            )
        }.let {
            SpannedString(it)
        }
    }
}
