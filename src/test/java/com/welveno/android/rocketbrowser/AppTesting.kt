package com.welveno.android.rocketbrowser

import android.content.Intent
import android.os.Looper
import android.view.View
import com.tencent.mmkv.MMKV
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Base of the tests: each test starts the app afresh through App, so the global Koin is stopped after it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTesting {
    /**
     * Every server that server() starts is shut down after the test.
     */
    private val servers = mutableListOf<MockWebServer>()

    val app: App get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopApp() {
        servers.forEach { it.shutdown() }
        // Without stopKoin the next test's App start would fail, because Koin would already be
        // started.
        stopKoin()
    }

    /**
     * Advances the paused main looper and runs what falls due; 0 runs only what is already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A user's tap: the app's debounced clicks drop a tap within 200 ms of the last one. */
    fun tap(view: View) {
        // 300 ms clears the 200 ms debounce window after any earlier tap.
        idle(300)
        assertTrue(view.performClick())
        idle()
    }

    /** Waits for work the app does off the main thread (database, network) until [done] holds. */
    fun await(done: () -> Boolean) {
        // Up to 200 rounds of 10 ms looper time plus a 25 ms real sleep, about 7 s of wall time.
        repeat(200) {
            idle(10)
            if (done()) return
            Thread.sleep(25)
        }
        // Fails with "timed out" if done still does not hold after the last round.
        assertTrue("timed out", done())
    }

    /** The browser screen with the start-up consent given and today's custom dialog seen, so nothing covers it. */
    fun startBrowser(intent: Intent? = null): BrowserActivity {
        // Both keys are written before the activity is built, since it reads them while starting.
        MMKV.defaultMMKV().encode(BrowserActivity.KEY_PRIVACY_AGREED, true)
        MMKV.defaultMMKV().encode(BrowserActivity.KEY_CUSTOM_DIALOG_DAY, BrowserActivity.today())
        return Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get().also { idle() }
    }

    /** A local server for the app's web services; the app's base URL setting points at it. Call before the app uses it. */
    fun server(answer: (RecordedRequest) -> MockResponse): MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        start()
        servers += this
        // Set after start(), because url() needs the bound port.
        GlobalContext.get().setProperty("baseUrl", url("/").toString())
    }
}
