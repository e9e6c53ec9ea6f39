package registerhandlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.welveno.android.rocketbrowser.dialog.LoginConfirmDialog
import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import com.welveno.android.rocketbrowser.ui.register.RegisterMainFragment
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import com.welveno.android.rocketbrowser.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Unchecked cast: it throws if the fragment's view model is of another type.
 */
private val PhoneRegisterFragment.registerViewModel: RegisterViewModel
    get() = viewModel.value as RegisterViewModel

/** Runs [action] at once when [checkbox] is ticked, else after the login consent dialog (which ticks it). */
private fun withConsent(checkbox: CompoundButton, action: () -> Unit) {
    // Already ticked: the action runs at once and no dialog appears.
    if (checkbox.isChecked) return action()
    // The dialog ticks the box before the action, so the next tap skips the dialog.
    LoginConfirmDialog(checkbox.context) {
        checkbox.isChecked = true
        action()
    }.show()
}

/** Phone form clicks: 0 back, 1 toggle the agreement, 2 send the code, 3 register. */
class ClickHandler(private val fragment: PhoneRegisterFragment, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        val binding = fragment.binding
        // Null or blank phone text becomes an empty string; it is read on every click, even for
        // kinds 0 and 1.
        val phone = binding.editPhone.text?.toString()?.trim().orEmpty()
        when (kind) {
            0 -> fragment.requireActivity().onBackPressed()
            1 -> binding.checkbox.toggle()
            // Only emptiness is checked here; a malformed number goes on to sendCode.
            2 -> if (phone.isEmpty()) {
                toast("请输入手机号")
            } else {
                // Launched in the view's lifecycle scope, so the request is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    toast(if (fragment.registerViewModel.sendCode(phone)) "验证码已发送" else "验证码发送失败")
                }
            }
            else -> withConsent(binding.checkbox) {
                // The code is read after consent, so text typed while the dialog was open counts.
                val code = binding.editCode.text?.toString()?.trim().orEmpty()
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    if (fragment.registerViewModel.register(phone, code)) {
                        toast("登录成功")
                        // Only success closes the activity; a failure leaves the form open for
                        // another try.
                        fragment.requireActivity().finish()
                    } else {
                        toast("登录失败")
                    }
                }
            }
        }
    }

    private fun toast(text: String) = ToastUtils.showMessageToast(fragment.requireContext(), text)
}

/** Re-checks the register button after the phone (0) or code (1) text changed. */
class PhoneTextWatcher(private val fragment: PhoneRegisterFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Either field's edit re-checks the button the same way; kind is not consulted.
     */
    override fun afterTextChanged(s: Editable?) = fragment.updateButtonState()
}

/**
 * The phone form's agreement tick: nothing to record, as registering reads the box itself (a form
 * opened again starts unticked and asks for the consent again).
 */
class AgreementCheckListener(private val fragment: PhoneRegisterFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = Unit
}

/** Shows the send-code countdown: "Ns" in text_count_down while it runs, the send button when it is over. */
class CountdownCoroutine(private val fragment: PhoneRegisterFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as countdown keeps emitting.
        fragment.registerViewModel.countdown.collect { left ->
            fragment.binding.textCountDown.isVisible = left > 0
            fragment.binding.textCountDown.text = "${left}s"
            // The counter and the send button are exclusive: 5 shows only "5s", 0 only the button,
            // and a negative value hides both.
            fragment.binding.btnSendCode.isVisible = left == 0
        }
    }
}

/** Register main clicks: 1 open the phone form, 2 toggle the agreement, 3 WeChat login (after consent). */
class MainClickListener(private val fragment: RegisterMainFragment, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        val checkbox = fragment.binding.checkbox
        when (kind) {
            // Throws if the fragment is hosted by any activity but RegisterActivity.
            1 -> (fragment.requireActivity() as RegisterActivity).openPhoneRegister()
            2 -> checkbox.toggle()
            else -> withConsent(checkbox) {
                // The API is fetched from Koin only when the tap goes through, after consent.
                val api = fragment.getKoin().get<IWXAPI>()
                // Without WeChat installed only a toast is shown and no request is sent.
                if (!api.isWXAppInstalled) {
                    ToastUtils.showMessageToast(fragment.requireContext(), "请先安装微信")
                } else {
                    api.sendReq(SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        // The state value comes back with WeChat's answer, telling this login
                        // apart.
                        state = "register"
                    })
                }
            }
        }
    }
}
