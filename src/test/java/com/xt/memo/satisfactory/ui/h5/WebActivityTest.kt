package com.xt.memo.satisfactory.ui.h5

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.stub.ApiStandIn
import com.xt.memo.satisfactory.utils.MmkvUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Before
    fun setUp() {
        System.setProperty("memo.api.url", ApiStandIn.start(File("stubs/api-data.json")))
    }

    @After
    fun tearDown() {
        ApiStandIn.stop()
        stopKoin()
    }

    private fun open(key: String, type: Int = 0): WebActivity {
        // A bare activity only serves as the caller whose started intent is captured.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebHelper.showWeb(host, key, "标题", type)
        return Robolectric.buildActivity(WebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun loaded(web: WebActivity): String? {
        val view = shadowOf(web.findViewById<WebView>(R.id.webView))
        // Polls up to 250 times, 20 ms apart (about 5 s); null if nothing was loaded by then.
        for (i in 0 until 250) {
            view.lastLoadedUrl?.let { return it }
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
        return null
    }

    // type 0 takes every agreement URL from the server, stores them and loads the one asked for
    @Test
    fun typeZeroRefreshesUrlsFromServer() {
        // A stale stored URL that the server's answer must replace.
        MmkvUtil.set("user_agreement", "https://agreements.example/user.html")
        assertEquals("https://app-api.memo.example/agreement/user.html", loaded(open("user_agreement")))
        // One request refreshes all four stored agreement URLs, not only the one opened.
        assertEquals(listOf("privacy.html", "user.html", "sdk-list.html", "detailed-list.html")
            .map { "https://app-api.memo.example/agreement/$it" },
            listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement").map { MmkvUtil.getString(it) })
    }

    // unknown key loads the error page; with the server gone the stored URL loads; title and back work
    @Test
    fun unknownKeyErrorPageOfflineCacheTitleAndBack() {
        assertEquals("https://error/", loaded(open("no_such_page")))
        // With the server stopped, the stored URL is the one that must load.
        ApiStandIn.stop()
        MmkvUtil.set("privacy_agreement", "https://agreements.example/privacy.html")
        val web = open("privacy_agreement")
        assertEquals("https://agreements.example/privacy.html", loaded(web))
        val view = web.findViewById<WebView>(R.id.webView)
        // No real page loads, so the title callback is invoked by hand.
        shadowOf(view).webChromeClient!!.onReceivedTitle(view, "隐私政策")
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.tv_title).text.toString())
        web.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(web.isFinishing)
    }
}
