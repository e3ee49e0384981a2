package com.xt.memo.satisfactory.ui.mine

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper.getMainLooper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.app.ShuConfig
import com.xt.memo.satisfactory.stub.ApiStandIn
import com.xt.memo.satisfactory.ui.h5.WebActivity
import com.xt.memo.satisfactory.ui.home.LabelBean
import com.xt.memo.satisfactory.ui.home.LabelUtils
import com.xt.memo.satisfactory.ui.home.NoteDaoBean
import com.xt.memo.satisfactory.ui.home.NoteUtils
import com.xt.memo.satisfactory.ui.mine.dialog.DeleteDialogShu
import com.xt.memo.satisfactory.ui.mine.dialog.DeleteUserDialogShu
import com.xt.memo.satisfactory.ui.mine.dialog.NewVersionDialogShu
import com.xt.memo.satisfactory.utils.MmkvUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * This is a getter, so every access reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("memo.api.url", ApiStandIn.start(File("stubs/api-data.json")))
    }

    @After
    fun tearDown() {
        ApiStandIn.stop()
        stopKoin()
    }

    /**
     * Waits up to 500 rounds of 20 ms (about 10 s) while draining the main looper, then fails if
     * the condition still does not hold.
     */
    private fun waitFor(cond: () -> Boolean) {
        var n = 0
        while (!cond() && n++ < 500) {
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
        assertTrue(cond())
    }

    private fun protect(intent: Intent? = null) =
        Robolectric.buildActivity(ProtectActivityShu::class.java, intent).setup().get()

    private fun version(id: String, must: String = "0") =
        "{\"versionId\": \"$id\", \"versionBody\": \"修复已知问题\", \"downloadUrl\": \"https://dl.example/m.apk\", \"mustUpdate\": \"$must\"}"

    /** Taps "检查更新" and returns the toast it brings (null when a dialog comes instead). */
    private fun checkUpdate(a: Activity): String? {
        // Work left over from earlier steps is settled first, so the toast count and latest dialog
        // taken next reflect only this tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val toasts = ShadowToast.shownToastCount()
        val dialog = ShadowDialog.getLatestDialog()
        a.findViewById<View>(R.id.rl_update1).performClick()
        // The dialog is compared by identity because getLatestDialog keeps returning the previous
        // dialog until a new one appears.
        waitFor { ShadowToast.shownToastCount() > toasts || ShadowDialog.getLatestDialog() !== dialog }
        return if (ShadowToast.shownToastCount() > toasts) ShadowToast.getTextOfLatestToast() else null
    }

    private fun clickOn(d: Dialog, id: Int) = d.findViewById<View>(id).performClick()

    // job 1
    @Test
    fun settingsShowsVersionRemembersPushAndOpensScreens() {
        val a = protect()
        assertEquals("V 1.0.0", a.findViewById<TextView>(R.id.tv_version).text.toString())
        val check = a.findViewById<ImageButton>(R.id.iv_check)
        assertFalse(check.isSelected)
        check.performClick()
        assertTrue(MmkvUtil.getBooleanNew("isPush"))
        // A new activity reads the stored flag, which shows that the push switch survives a
        // relaunch.
        val again = protect().findViewById<ImageButton>(R.id.iv_check)
        assertTrue(again.isSelected)
        // Comparing constantState checks that the switch shows the ic_open resource, not just some
        // drawable.
        assertSame(app.getDrawable(R.mipmap.ic_open)!!.constantState, again.drawable.constantState)
        again.performClick()
        assertFalse(MmkvUtil.getBooleanNew("isPush"))

        a.findViewById<View>(R.id.rl_gywm).performClick()
        // Robolectric only records the started intent, so the next screen is built from that
        // intent by hand.
        val about = Robolectric.buildActivity(AboutUsActivityShu::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        for ((row, url) in listOf(R.id.rl_invite1 to "user.html", R.id.rl_ys to "privacy.html")) {
            a.findViewById<View>(row).performClick()
            val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
            waitFor { shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl?.endsWith("/agreement/$url") == true }
        }
    }

    // job 2
    @Test
    fun updateCheckOffersNewerVersionElseSaysLatest() {
        val a = protect()
        // The stub data offers 2.0.0 against the installed 1.0.0, so a dialog appears instead of a
        // toast.
        assertEquals(null, checkUpdate(a))
        val d = ShadowDialog.getLatestDialog() as NewVersionDialogShu
        assertEquals("发现新版本 V2.0.0", d.findViewById<TextView>(R.id.tv_version_id).text.toString())
        assertTrue(d.findViewById<TextView>(R.id.tv_version_body).text.contains("修复已知问题"))
        clickOn(d, R.id.tv_update)
        assertEquals("https://app-api.memo.example/download/memo-2.0.0.apk", shadowOf(app).nextStartedActivity.dataString)
        assertFalse(d.isShowing)

        // The stub config is changed in place, and the next check sees the new value.
        ApiStandIn.configs[0].configValue = version("1.0.0")
        assertEquals("您已是最新版本", checkUpdate(a))
        ApiStandIn.configs[0].configValue = version("0.9.9")
        assertEquals("您已是最新版本", checkUpdate(a))
        // When the server cannot be reached, the check still reports the latest version and shows
        // no error.
        ApiStandIn.stop()
        assertEquals("您已是最新版本", checkUpdate(a))
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network is reported as disconnected while the stub is running again, and the answer
        // stays the same.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        System.setProperty("memo.api.url", ApiStandIn.start(File("stubs/api-data.json")))
        assertEquals("您已是最新版本", checkUpdate(a))
    }

    // rules: only an active config (status 1) counts; a must-update dialog cannot be put away
    @Test
    fun updateRulesInactiveConfigAndMustUpdate() {
        val a = protect()
        // A config with status 0 is ignored, as if no update existed.
        ApiStandIn.configs[0].status = 0
        assertEquals("您已是最新版本", checkUpdate(a))
        ApiStandIn.configs[0].status = 1
        ApiStandIn.configs[0].configValue = version("1.0.1", must = "1")
        assertEquals(null, checkUpdate(a))
        val d = ShadowDialog.getLatestDialog() as NewVersionDialogShu
        // In a must-update dialog, the cancel button is hidden, and neither back nor update
        // dismisses it.
        assertEquals(View.GONE, d.findViewById<View>(R.id.tv_cancel).visibility)
        d.onBackPressed()
        clickOn(d, R.id.tv_update)
        assertTrue(d.isShowing)
        // The dialog opens the downloadUrl taken from the config value.
        assertEquals("https://dl.example/m.apk", shadowOf(app).nextStartedActivity.dataString)
    }

    // job 4
    @Test
    fun accountRemovalTakesTwoConfirmationsThenWipesAndClosesAll() {
        ShuConfig.saveAgreement(true)
        MmkvUtil.set("isPush", true)
        // The note, label and push flag are seeded so that the wipe can be seen later.
        NoteUtils.insertNote(NoteDaoBean(1).apply { id = 1; noteTitle = "买菜" })
        LabelUtils.insertLabel(LabelBean("工作"))
        val a = protect()
        a.findViewById<View>(R.id.rl_yjfk).performClick()
        // A second screen is opened to check that the wipe closes every activity, not only
        // settings.
        val other = Robolectric.buildActivity(FeedbackActivityShu::class.java, shadowOf(a).nextStartedActivity).setup().get()
        a.findViewById<View>(R.id.rl_account_unregist).performClick()
        val first = ShadowDialog.getLatestDialog() as DeleteDialogShu
        assertEquals("注销提示", first.findViewById<TextView>(R.id.tv_title).text.toString())
        clickOn(first, R.id.tv_sure)
        val second = ShadowDialog.getLatestDialog() as DeleteDialogShu
        assertNotSame(first, second)
        assertEquals("确认注销", second.findViewById<TextView>(R.id.tv_title).text.toString())
        // Even after both dialogs have appeared, nothing is deleted until the second confirmation.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(1, NoteUtils.getNoteList().size)
        clickOn(second, R.id.tv_sure)
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // The wipe runs only at 3000 ms: at 2900 ms everything is intact, and 100 ms later it is
        // all gone.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS)
        assertTrue(ShuConfig.isAgree())
        assertFalse(a.isFinishing)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertFalse(ShuConfig.isAgree())
        assertFalse(MmkvUtil.getBooleanNew("isPush"))
        assertTrue(NoteUtils.getNoteList().isEmpty())
        assertTrue(LabelUtils.getLabelList().isEmpty())
        assertTrue(a.isFinishing && other.isFinishing)
    }

    // rules: cancelling removal keeps everything; revoking the agreement wipes after 3 s too
    @Test
    fun cancelKeepsDataAndRevokingAgreementWipes() {
        ShuConfig.saveAgreement(true)
        LabelUtils.insertLabel(LabelBean("工作"))
        val a = protect()
        a.findViewById<View>(R.id.rl_account_unregist).performClick()
        // Cancelling at the first dialog must leave the agreement and the screen untouched, even
        // after 5 s.
        clickOn(ShadowDialog.getLatestDialog(), R.id.tv_cancel)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(ShuConfig.isAgree() && !a.isFinishing)
        a.findViewById<View>(R.id.rl_delete_user).performClick()
        val d = ShadowDialog.getLatestDialog() as DeleteUserDialogShu
        assertTrue(d.findViewById<TextView>(R.id.tv_content).text.contains(app.getString(R.string.app_name) + "隐私政策"))
        clickOn(d, R.id.tv_sure)
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(ShuConfig.isAgree())
        assertTrue(LabelUtils.getLabelList().isEmpty())
        assertTrue(a.isFinishing)
    }

    // job 5
    @Test
    fun usageSheetSitsAtBottomAndAnimates() {
        val controller = Robolectric.buildActivity(UsageDialogActivity::class.java).setup()
        val params = controller.get().window.attributes
        // Only the vertical gravity bits are compared, because other gravity flags may be set as
        // well.
        assertEquals(Gravity.BOTTOM, params.gravity and Gravity.VERTICAL_GRAVITY_MASK)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width)
        val anim = controller.get().findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        assertTrue(anim.isRunning)
        val frame = anim.current
        // Idling 350 ms must move the animation to a different frame.
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        assertNotSame(frame, anim.current)
        // Destroying the activity must stop the animation.
        controller.destroy()
        assertFalse(anim.isRunning)
    }
}
