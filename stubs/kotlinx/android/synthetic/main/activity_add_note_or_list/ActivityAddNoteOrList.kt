// Stand-in for the view accessors that the Kotlin Android Extensions plugin would generate for
// layout activity_add_note_or_list (kotlinx.android.synthetic.main.activity_add_note_or_list.*).
// Hand-written, only the ids AddNoteOrListActivity uses; each is a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_add_note_or_list

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xt.memo.satisfactory.R

/**
 * Each read runs a fresh findViewById. The plugin's generated accessors cache each view per
 * activity.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_delete: View get() = findViewById(R.id.iv_delete)
val Activity.et_content: EditText get() = findViewById(R.id.et_content)
val Activity.include_note: View get() = findViewById(R.id.include_note)
val Activity.include_list: View get() = findViewById(R.id.include_list)
val Activity.tv_select_icon: View get() = findViewById(R.id.tv_select_icon)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.rcv_list: RecyclerView get() = findViewById(R.id.rcv_list)
val Activity.tv_note_time: TextView get() = findViewById(R.id.tv_note_time)
val Activity.rl_add_top: View get() = findViewById(R.id.rl_add_top)
val Activity.iv_zd: ImageView get() = findViewById(R.id.iv_zd)
val Activity.iv_add_success: ImageView get() = findViewById(R.id.iv_add_success)
val Activity.et_list: EditText get() = findViewById(R.id.et_list)
val Activity.tv_select_color: View get() = findViewById(R.id.tv_select_color)
val Activity.tv_select_remind: View get() = findViewById(R.id.tv_select_remind)
val Activity.tv_select_label: View get() = findViewById(R.id.tv_select_label)
val Activity.tv_save: View get() = findViewById(R.id.tv_save)
val Activity.ll_select_bg: View get() = findViewById(R.id.ll_select_bg)
val Activity.iv_note_icon: ImageView get() = findViewById(R.id.iv_note_icon)
val Activity.iv_back: View get() = findViewById(R.id.iv_back)
