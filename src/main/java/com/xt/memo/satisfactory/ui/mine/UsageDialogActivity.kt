/*
 * Shows a bottom-anchored, full-width panel whose image plays a frame animation from creation
 * until the activity is destroyed.
 */
package com.xt.memo.satisfactory.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.xt.memo.satisfactory.R

class UsageDialogActivity : AppCompatActivity() {

    private var drawable: AnimationDrawable? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage_dialog)
        window.setGravity(Gravity.BOTTOM)
        val param = window.attributes
        param.width = ViewGroup.LayoutParams.MATCH_PARENT
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Writing the edited params back to window.attributes is what applies the new width and
        // height to the window.
        window.attributes = param
        // The image's drawable in activity_usage_dialog must be an AnimationDrawable, or this cast
        // throws.
        drawable = findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        drawable!!.start()
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (drawable != null && drawable!!.isRunning)
            drawable!!.stop()
    }
}
