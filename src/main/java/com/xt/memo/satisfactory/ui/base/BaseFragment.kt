/*
 * Base for the app's fragments. onCreateView registers the host activity with SkinManager and
 * skins the inflated layout, and onDestroyView unregisters it. Each resume sets the status-bar
 * font from the "isNight" preference. initView then initData run once per created view, on the
 * first resume where the fragment is not hidden.
 */
package com.xt.memo.satisfactory.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.xt.memo.satisfactory.utils.SPUtils
import com.xt.memo.satisfactory.view.skin.SkinManager

abstract class BaseFragment : Fragment() {

    /**
     * Becomes true once onFragmentFirstVisible has run for the current view.
     */
    private var isLoaed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SkinManager.getInstance().register(activity)
        val view = inflater.inflate(setLayoutResId(), container, false)
        // The skin is applied before the view is returned, so the whole hierarchy is themed from
        // the start.
        SkinManager.getInstance().injectSkin(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag makes a recreated view, for example after returning from the back
        // stack, run initView and initData again.
        isLoaed = false
        SkinManager.getInstance().unregister(activity)
    }

    abstract fun setLayoutResId(): Int

    open fun onFragmentFirstVisible() {
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()


    override fun onResume() {
        super.onResume()
        if (!SPUtils.getInstance().getBoolean("isNight", false)) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }

        // Initialise only on the first visible resume
        if (!isLoaed && !isHidden) {
            onFragmentFirstVisible()
            isLoaed = true
        }
    }

}
