/*
 * Drives RegisterActivity under Robolectric through its main screen and phone form: the consent
 * box, the agreement links, WeChat login, sending a code with its countdown, and signing in
 * against a mock server whose answer each test picks by request path. Small helpers start the
 * activity, type into fields, and read the shown fragment, the latest toast and the signed-in
 * user. Tests that wait on the network use await on the toast, then read the server's recorded
 * request to check its path and form body.
 */
package com.welveno.android.rocketbrowser.ui.register

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.account.AccountManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.yysecretbrowser.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/** Sign-up / login through the register activity; the login service is a local server. */
class RegisterTest : AppTesting() {

    /**
     * setup() takes the activity to resumed; idle() runs once that returns, so each test starts
     * from a settled first screen.
     */
    private fun start() = Robolectric.buildActivity(RegisterActivity::class.java).setup().get().also { idle() }

    /**
     * Each phone-form test reaches the form the way a user does, through the main screen's
     * register button.
     */
    private fun phoneForm() = start().also { tap(it.findViewById(R.id.btn_phone_register)!!) }

    private fun RegisterActivity.view(id: Int) = findViewById<View>(id)!!

    private fun RegisterActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    /**
     * Screens are compared by fragment class; the !! throws if nothing is in fragment_container.
     */
    private fun RegisterActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * This is a getter, so each read fetches AccountManager from Koin again and sees logins made
     * during the test; null means the user is still a guest.
     */
    private val user get() = GlobalContext.get().get<AccountManager>().userInfo

    /** Taps the login consent dialog's "agree". */
    private fun agree() = tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure)!!)

    @Test
    fun registerMainOpensPhoneFormAgreementPagesAndWeChat() {
        // Every request gets a 404. Only the base URL is used here, because both agreement links
        // are expected to start with it.
        val base = server { MockResponse().setResponseCode(404) }.url("/").toString()
        val screen = start()
        val box = screen.findViewById<CheckBox>(R.id.checkbox)!!
        tap(screen.view(R.id.click_area))
        assertTrue(box.isChecked)
        tap(screen.view(R.id.click_area))
        assertFalse(box.isChecked)

        val link = screen.findViewById<TextView>(R.id.privacy_link)!!
        // Both clickable spans are clicked in text order. Each click must start
        // SimpleBrowserActivity, and the query string is cut off before comparing, so
        // "<base>service?x" becomes "<base>service".
        val spans = (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(listOf("服务协议 ${base}service", "隐私协议 ${base}policy"), spans.map {
            it.onClick(link)
            val page = shadowOf(screen).nextStartedActivity
            assertEquals(SimpleBrowserActivity::class.java.name, page.component!!.className)
            page.getStringExtra("title") + " " + page.getStringExtra("url")!!.substringBefore('?')
        })

        // The box was left unticked just above, so WeChat login first shows the consent dialog.
        // Agreeing ticks the box, and the app then reports that WeChat is not installed.
        tap(screen.view(R.id.btn_wechat_login))
        agree()
        assertTrue(box.isChecked)
        assertEquals("请先安装微信", toast())
        val sent = mutableListOf<Any>()
        // Reflective fake of IWXAPI. sendReq records its argument and returns true, the result of
        // add. isWXAppInstalled returns true, and any other method returns false.
        val weChat = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") sent.add(args[0]) else method.name == "isWXAppInstalled"
        } as IWXAPI
        // Loading this module rebinds IWXAPI in the global Koin context, and the next tap is
        // expected to use the fake.
        GlobalContext.get().loadModules(listOf(module { single { weChat } }))
        tap(screen.view(R.id.btn_wechat_login))
        assertEquals("snsapi_userinfo", (sent.single() as SendAuth.Req).scope)
        // Only the auth request went out and no reply is delivered, so nobody is signed in.
        assertNull(user)

        tap(screen.view(R.id.btn_phone_register))
        assertEquals(PhoneRegisterFragment::class.java, screen.shown())
    }

    @Test
    fun phoneRegisterSendsCodeCountsDownAndSignsTheUserIn() {
        // Answers are chosen by path: a success for sendCode, a token and nickname for login, and
        // an empty object for anything else.
        val service = server {
            MockResponse().setBody(
                when (it.path) {
                    "/user/sendCode" -> """{"code":0}"""
                    "/user/login" -> """{"code":0,"token":"t1","userInfo":{"nickname":"小明"}}"""
                    else -> "{}"
                }
            )
        }
        val screen = phoneForm()
        val register = screen.view(R.id.btn_phone_register)
        val countDown = screen.findViewById<TextView>(R.id.text_count_down)!!
        // Register stays disabled until both the phone and the code are filled in; a phone number
        // alone is not enough.
        assertFalse(register.isEnabled)
        screen.type(R.id.edit_phone, "13800000000")
        assertFalse(register.isEnabled)
        tap(screen.view(R.id.btn_send_code))
        await { toast() == "验证码已发送" }
        // takeRequest hands back requests in arrival order, so the first one is sendCode; the body
        // is form-encoded.
        assertEquals("/user/sendCode phone=13800000000", service.takeRequest().run { "$path ${body.readUtf8()}" })
        assertEquals("60s", countDown.text.toString())
        assertFalse(screen.view(R.id.btn_send_code).isShown)
        // The countdown starts at 60s and drops by one each second. The extra 60 s take it past
        // zero, so the countdown hides and the send button comes back.
        idle(1000)
        assertEquals("59s", countDown.text.toString())
        idle(60_000)
        assertFalse(countDown.isShown)
        assertTrue(screen.view(R.id.btn_send_code).isShown)

        screen.type(R.id.edit_code, "1234")
        assertTrue(register.isEnabled)
        tap(register)
        // The box is still unticked, so registering opens the consent dialog, and agreeing
        // continues the login.
        agree()
        assertTrue(screen.findViewById<CheckBox>(R.id.checkbox)!!.isChecked)
        await { toast() == "登录成功" }
        assertEquals("/user/login phone=13800000000&code=1234", service.takeRequest().run { "$path ${body.readUtf8()}" })
        assertTrue(screen.isFinishing)
        assertEquals("小明", user!!.nickname)
        // The nickname also appears in the browser's menu, which shows the login reaches other
        // screens.
        val browser = startBrowser()
        tap(browser.binding.btnMenu)
        assertEquals("小明", browser.menuBottomSheet.binding.userName.text.toString())
    }

    @Test
    fun refusedCodeAndFailedLoginLeaveAGuest() {
        // sendCode answers with a non-zero code, a refusal, and every other path fails with HTTP
        // 500.
        server { MockResponse().apply { if (it.path == "/user/sendCode") setBody("""{"code":1}""") else setResponseCode(500) } }
        val screen = phoneForm()
        screen.type(R.id.edit_phone, "13800000000")
        tap(screen.view(R.id.btn_send_code))
        await { toast() == "验证码发送失败" }
        assertFalse(screen.view(R.id.text_count_down).isShown)
        // The box is ticked before registering, so no consent dialog should appear.
        tap(screen.view(R.id.click_area))
        screen.type(R.id.edit_code, "1234")
        tap(screen.view(R.id.btn_phone_register))
        assertNull("ticked: no consent dialog", ShadowDialog.getLatestDialog())
        await { toast() == "登录失败" }
        assertFalse(screen.isFinishing)
        assertNull(user)

        // The form opened again starts unticked, so registering asks for the consent again.
        tap(screen.findViewById<View>(R.id.top_bar)!!.findViewById(R.id.qmui_topbar_item_left_back)!!)
        tap(screen.view(R.id.btn_phone_register))
        screen.type(R.id.edit_phone, "13800000000")
        screen.type(R.id.edit_code, "1234")
        tap(screen.view(R.id.btn_phone_register))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * A code without a phone number still leaves register disabled. Send asks for the number, and
     * no request reaches the server even after a second passes.
     */
    @Test
    fun emptyPhoneAsksForTheNumberAndSendsNothing() {
        val service = server { MockResponse().setBody("""{"code":0}""") }
        val screen = phoneForm()
        screen.type(R.id.edit_code, "1234")
        assertFalse(screen.view(R.id.btn_phone_register).isEnabled)
        tap(screen.view(R.id.btn_send_code))
        assertEquals("请输入手机号", toast())
        idle(1000)
        assertEquals(0, service.requestCount)
        assertFalse(screen.view(R.id.text_count_down).isShown)
        // Back from the phone form returns to the main fragment instead of closing the activity.
        tap(screen.findViewById<View>(R.id.top_bar)!!.findViewById(R.id.qmui_topbar_item_left_back)!!)
        assertEquals(RegisterMainFragment::class.java, screen.shown())
        assertFalse(screen.isFinishing)
    }
}
