// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_web
// (kotlinx.android.synthetic.main.activity_web.*): hand-written findViewById lookups for the ids
// WebActivity uses, since that compiler plugin is not part of this build.
package kotlinx.android.synthetic.main.activity_web

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.xt.memo.satisfactory.R

/**
 * Each read runs a fresh findViewById; the plugin caches views.
 */
val Activity.webView: WebView get() = findViewById(R.id.webView)

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)

val Activity.rl_top: View get() = findViewById(R.id.rl_top)

val Activity.iv_back: View get() = findViewById(R.id.iv_back)
