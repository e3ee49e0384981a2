/*
 * Shows a static about screen: initData pads the top bar with StatusBarUtil and fills in the title
 * and the app version name, and initView makes the back icon close the activity.
 */
package com.xt.memo.satisfactory.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseActivity
import com.xt.memo.satisfactory.utils.AppUtils
import com.xt.memo.satisfactory.utils.StatusBarUtil

class AboutUsActivityShu : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_about_us


    override fun initData() {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<TextView>(R.id.tv_title).setText("关于我们")
        // The version name gets a V in front, so a version name of 1.2.0 shows as V1.2.0.
        findViewById<TextView>(R.id.tv_version).setText("V" + AppUtils.getAppVersionName())
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
