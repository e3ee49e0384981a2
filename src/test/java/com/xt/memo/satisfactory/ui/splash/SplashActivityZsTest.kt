package com.xt.memo.satisfactory.ui.splash

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.app.ShuConfig
import com.xt.memo.satisfactory.ui.MainActivity
import com.xt.memo.satisfactory.ui.h5.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityZsTest {

    @After
    fun tearDown() {
        // Robolectric creates a fresh application for each test, so Koin is stopped to let the
        // next test start it again.
        stopKoin()
    }

    private fun launch() = Robolectric.buildActivity(SplashActivityZs::class.java).setup()

    private fun dialog() = ShadowDialog.getLatestDialog() as AgreementDialog

    /**
     * The SDK start is detected by any log line under the "ShuMyApplication" tag.
     */
    private fun sdkStarted() = ShadowLog.getLogsForTag("ShuMyApplication").isNotEmpty()

    // first launch: dialog, 同意 stores consent, starts the SDK and opens MainActivity after 3 s
    @Test
    fun firstLaunchAgreeOpensMainAfterThreeSeconds() {
        val splash = launch().get()
        val dialog = dialog()
        assertTrue(dialog.isShowing)
        // The SDK must not start before the user gives consent.
        assertFalse(sdkStarted())
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(ShuConfig.isAgree())
        assertTrue(sdkStarted())
        // MainActivity opens exactly at 3000 ms: nothing has started at 2900 ms, and it starts 100
        // ms later.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    // 不同意 (or back on the dialog) closes the splash; nothing stored, no SDK, no home screen
    @Test
    fun declineFinishesWithNothingStored() {
        val splash = launch().get()
        dialog().findViewById<View>(R.id.tv_cancel).performClick()
        // Declining both finishes the splash and dismisses the dialog.
        assertTrue(splash.isFinishing); assertFalse(dialog().isShowing)
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        // The agreement key must be absent from preferences, not merely stored as false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(ShuConfig.CONFIG_NAME, 0)
            .contains(ShuConfig.AGREEMENT_STATUS))
        assertFalse(sdkStarted())
        val again = launch().get()
        // Pressing back on the dialog behaves the same as declining.
        dialog().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(again.isFinishing); assertFalse(dialog().isShowing)
    }

    // a later launch skips the dialog and goes home after 3 s
    @Test
    fun secondLaunchSkipsDialog() {
        ShuConfig.saveAgreement(true)
        val splash = launch().get()
        // With consent already stored, no dialog is ever shown.
        assertNull(ShadowDialog.getLatestDialog())
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    // back is swallowed, and a splash destroyed before 3 s opens nothing
    @Test
    fun splashLeftEarlyOpensNothing() {
        ShuConfig.saveAgreement(true)
        val controller = launch()
        val splash = controller.get()
        // A return value of true means the splash consumes the back key, and the splash stays
        // open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(splash.isFinishing)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Destroying the splash at 1 s means that nothing starts, even after 3 more seconds.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    // the two links in the dialog open WebActivity, which loads the URL the splash stored
    @Test
    fun dialogLinksOpenStoredAgreements() {
        val splash = launch().get()
        val tv = dialog().findViewById<TextView>(R.id.tv_agreement)
        assertTrue(tv.movementMethod is LinkMovementMethod)
        val text = tv.text as Spanned
        // The spans are sorted by position because getSpans does not promise any order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《隐私政策》", "《用户服务协议》"),
            links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        val urls = links.map { link ->
            link.onClick(tv)
            // Each click only records an intent, so WebActivity is built from it to read the URL
            // it loads.
            val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        }
        assertEquals(listOf("https://agreements.example/privacy.html", "https://agreements.example/user.html"), urls)
    }
}
