package com.xt.memo.satisfactory.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * A screen with a view model: mViewModel is made by initVM() and observed through startObserve()
 * before initView and initData run.
 */
abstract class BaseVMActivity<VM : ViewModel> : BaseActivity() {

    protected lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun initActivity(savedInstanceState: Bundle?) {
        // The view model and its observers are ready before super runs initView and initData, so
        // both may use mViewModel.
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }
}
