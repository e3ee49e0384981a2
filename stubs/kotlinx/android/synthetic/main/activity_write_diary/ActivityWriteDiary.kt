// Stand-in for the view accessors that the Kotlin Android Extensions plugin would generate for
// layout activity_write_diary (kotlinx.android.synthetic.main.activity_write_diary.*): the plugin
// is not used, so these hand-written findViewById properties take its place, only the ids
// WriteDiaryActivitySG reads.
package kotlinx.android.synthetic.main.activity_write_diary

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.xt.memo.satisfactory.R

/**
 * Each read runs a fresh findViewById, while the plugin's accessors cache each view per activity.
 */
val Activity.iv_save: ImageView get() = findViewById(R.id.iv_save)
val Activity.et_title: EditText get() = findViewById(R.id.et_title)
val Activity.et_content: EditText get() = findViewById(R.id.et_content)
val Activity.ll_img: View get() = findViewById(R.id.ll_img)
val Activity.ll_select_weather: View get() = findViewById(R.id.ll_select_weather)
val Activity.ll_select_feel: View get() = findViewById(R.id.ll_select_feel)
val Activity.tv_date: TextView get() = findViewById(R.id.tv_date)
val Activity.rl_write_top: View get() = findViewById(R.id.rl_write_top)
val Activity.iv_back: View get() = findViewById(R.id.iv_back)
val Activity.ll_default: View get() = findViewById(R.id.ll_default)
val Activity.iv_select: ImageView get() = findViewById(R.id.iv_select)
val Activity.iv_add_feel: ImageView get() = findViewById(R.id.iv_add_feel)
val Activity.tv_add_feel: TextView get() = findViewById(R.id.tv_add_feel)
val Activity.iv_add_weather: ImageView get() = findViewById(R.id.iv_add_weather)
val Activity.tv_add_weather: TextView get() = findViewById(R.id.tv_add_weather)
