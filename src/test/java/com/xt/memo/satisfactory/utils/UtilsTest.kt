package com.xt.memo.satisfactory.utils

import android.content.Intent
import android.view.View
import com.xt.memo.satisfactory.app.ShuConfig
import com.xt.memo.satisfactory.ui.h5.WebActivity
import com.xt.memo.satisfactory.ui.h5.WebHelper
import com.xt.memo.satisfactory.ui.splash.SplashActivityZs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @After
    fun tearDown() {
        // The global Koin context outlives each test; stopping it lets the next test start Koin
        // again.
        stopKoin()
    }

    // RxUtils.doubleClick: repeats within 1 s are ignored, per view
    @Test
    fun doubleClickIgnoresRepeatsWithinASecond() {
        var clicks = 0
        val a = View(RuntimeEnvironment.getApplication())
        val b = View(RuntimeEnvironment.getApplication())
        val count = object : RxUtils.OnEvent { override fun onEventClick() { clicks++ } }
        RxUtils.doubleClick(a, count)
        RxUtils.doubleClick(b, count)
        // Two clicks on a and one on b give 2: the repeat on a is dropped, while b keeps its own
        // window.
        a.performClick(); a.performClick(); b.performClick()
        assertEquals(2, clicks)
        // Advancing the main looper 999 ms keeps a still inside its one-second window.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS)
        a.performClick()
        assertEquals(2, clicks)
        // The clock is now 1999 ms past the first click, so this click on a counts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        a.performClick()
        assertEquals(3, clicks)
    }

    // MmkvUtil: absent keys read null/0/false, a null string clears the key
    @Test
    fun mmkvAbsentKeys() {
        assertNull(MmkvUtil.getString("channel"))
        assertEquals(0, MmkvUtil.getInt("diary_id"))
        assertFalse(MmkvUtil.getBooleanNew("isPush"))
        MmkvUtil.set("channel", "a")
        // The cast picks the nullable-String overload of set.
        MmkvUtil.set("channel", null as String?)
        assertNull(MmkvUtil.getString("channel"))
    }

    // ActivityUtil: currentActivity follows the live screens; popAllActivity closes them all
    @Test
    fun activityStackFollowsLiveScreens() {
        val stack = ActivityUtil.getInstance()
        // The stack is a shared singleton, so screens left by earlier tests are cleared first.
        stack.popAllActivity()
        assertNull(stack.currentActivity())
        ShuConfig.saveAgreement(true)
        val page = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra(WebHelper.ARG_TYPE, 1)
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup()
        assertSame(web.get(), stack.currentActivity())
        // Destroying the top screen must remove it from the stack, which makes the splash current
        // again.
        web.pause().stop().destroy()
        assertSame(splash, stack.currentActivity())
        val again = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        // Both remaining screens must be finished, and the stack must end up empty.
        stack.popAllActivity()
        assertTrue(splash.isFinishing && again.isFinishing)
        assertNull(stack.currentActivity())
    }
}
