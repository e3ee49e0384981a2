/*
 * Base for the app's activities. onCreate registers the activity with ActivityUtil and
 * SkinManager, sets the subclass layout, locks portrait, sets the status-bar font and then calls
 * initActivity. onDestroy undoes both registrations.
 */
package com.xt.memo.satisfactory.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.xt.memo.satisfactory.utils.ActivityUtil
import com.xt.memo.satisfactory.utils.SPUtils
import com.xt.memo.satisfactory.view.skin.SkinManager

abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId() : Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /**
     * Runs initView before initData. onCreate calls only this hook, so an override must call both
     * itself.
     */
    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    open fun initImmersionBar(){
        // The font is dark unless the stored "isNight" flag is true. A missing flag counts as day,
        // so the font is dark.
        if (!SPUtils.getInstance().getBoolean("isNight", false)) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtil.getInstance().addActivity(this)
        SkinManager.getInstance().register(this)
        // The layout is set before initActivity runs, so initView can already find its views.
        setContentView(setLayoutId())
        // Lock to portrait; a failure here is ignored
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }catch (e: Exception){
        }
       initImmersionBar()
        initActivity(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        SkinManager.getInstance().unregister(this)
        ActivityUtil.getInstance().finishActivity(this)
    }

}
