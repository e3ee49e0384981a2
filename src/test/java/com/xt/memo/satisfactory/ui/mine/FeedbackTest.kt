package com.xt.memo.satisfactory.ui.mine

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Before
    fun setUp() {
        // The stub server is started before any activity is built, and the URL it returns is
        // published as "memo.api.url" so that the screen sends its requests to the stub.
        System.setProperty("memo.api.url", ApiStandIn.start(File("stubs/api-data.json")))
    }

    @After
    fun tearDown() {
        ApiStandIn.stop()
        // Robolectric creates a fresh application for each test, so Koin is stopped here to let
        // the next test start it again.
        stopKoin()
    }

    /**
     * Polls every 20 ms and drains the main looper each round until the condition holds or about
     * ms has passed. For example, 10000 allows at most 500 rounds. It never fails on its own, so
     * callers must assert afterwards.
     */
    private fun idleFor(ms: Int, until: () -> Boolean) {
        var waited = 0
        while (!until() && waited < ms) {
            Thread.sleep(20)
            waited += 20
            shadowOf(getMainLooper()).idle()
        }
    }

    private fun feedback() = Robolectric.buildActivity(FeedbackActivityShu::class.java).setup().get()

    // job 3
    @Test
    fun feedbackRefusesBadInputThenSendsAndCloses() {
        val a = feedback()
        val phone = a.findViewById<EditText>(R.id.et_phone)
        val idea = a.findViewById<EditText>(R.id.et_idea)
        val commit = a.findViewById<View>(R.id.tv_commit)
        idea.setText("希望增加夜间模式")
        // An empty phone number and the 11-digit "12345678901" are both refused with the same
        // toast.
        for (wrong in listOf("", "12345678901")) {
            phone.setText(wrong)
            commit.performClick()
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        }
        phone.setText("13800138000")
        // An idea made only of spaces and a newline counts as empty.
        idea.setText("  \n ")
        commit.performClick()
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.rb_ts).performClick()
        assertEquals(a.getColor(R.color.feedback_type_checked), a.findViewById<TextView>(R.id.rb_ts).currentTextColor)
        assertEquals(a.getColor(R.color.feedback_type_unchecked), a.findViewById<TextView>(R.id.rb_jy).currentTextColor)
        // The padding is intentional: the sent content further down must arrive trimmed.
        idea.setText("  希望增加夜间模式 ")
        commit.performClick()
        // The send completes asynchronously, so real time has to pass while the looper is drained.
        idleFor(10000) { a.isFinishing }
        assertTrue(a.isFinishing)
        assertEquals("反馈成功，感谢您的宝贵意见", ShadowToast.getTextOfLatestToast())
        val sent = ApiStandIn.feedbacks.single()
        // Choosing rb_ts is what makes the feedback type 2.
        assertEquals(2, sent.feedbackType)
        assertEquals("希望增加夜间模式", sent.content)
        assertEquals("13800138000", sent.contactInformation)
        assertEquals("1.0.0", sent.appVersion)
    }

    // error path: a failed send neither crashes nor closes the screen
    @Test
    fun failedSendKeepsScreenOpen() {
        var crash: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Catches exceptions thrown on background threads, so a crash during the failed send is
        // recorded instead of going unseen.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        // With the stub stopped, the send request cannot succeed.
        ApiStandIn.stop()
        val a = feedback()
        a.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        a.findViewById<EditText>(R.id.et_idea).setText("好用")
        a.findViewById<View>(R.id.tv_commit).performClick()
        idleFor(1500) { a.isFinishing }
        // The original handler is restored before the asserts, so a failing assert cannot leave
        // the catcher installed.
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(null, crash)
        assertFalse(a.isFinishing)
        // A failed send shows no toast at all, not even an error toast.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    // job 3: the contact dialog copies its number
    @Test
    fun contactDialogCopiesNumber() {
        val a = feedback()
        a.findViewById<View>(R.id.tv_lxkf).performClick()
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        d.findViewById<View>(R.id.btn_copy).performClick()
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("123456789", clip.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        d.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(d.isShowing)
    }
}
