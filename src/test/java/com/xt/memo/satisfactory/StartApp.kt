package com.xt.memo.satisfactory

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManagerGlobal
import com.xt.memo.satisfactory.stub.ApiStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start: launches the manifest's launcher activity with the real ShuMyApplication, as a phone
 * would, with the API stand-in on loopback, lets the splash run its course and writes what the
 * screen shows to target/screen.png. Run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        System.setProperty("memo.api.url", ApiStandIn.start(File("stubs/api-data.json")))
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Each screen that starts another is replaced by it until one starts nothing; that last
        // activity is the one drawn.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Three seconds of main-looper time let the splash's delayed posts run before its next
            // started activity is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            intent = shadowOf(activity).nextStartedActivity
        }
        // the activity's window first, then its dialogs, each placed by its gravity
        val decor = activity!!.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        val windows = WindowManagerGlobal.getInstance()
        // sortedBy puts false before true and is stable, so the activity's own decor comes first
        // and every dialog is drawn over it in window order.
        val roots = windows.viewRootNames.map { windows.getRootView(it) }.sortedBy { it != decor }
        for (root in roots) {
            val at = Rect()
            // A root is placed inside the decor's bounds by its gravity: a centred 200x100 dialog
            // on a 360x800 decor lands at left 80, top 350.
            Gravity.apply((root.layoutParams as WindowManager.LayoutParams).gravity, root.width, root.height,
                Rect(0, 0, decor.width, decor.height), at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ApiStandIn.stop()
    }
}
