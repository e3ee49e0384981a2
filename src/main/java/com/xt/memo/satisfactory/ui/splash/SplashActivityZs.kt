/*
 * Launch screen that gates entry on agreement consent: it stores the agreement URL keys, then
 * either schedules the home screen directly when consent was already given, or shows
 * AgreementDialog and proceeds only after the user agrees. Opening home is delayed 3000 ms through
 * mHandler, and the back key is swallowed while the screen waits.
 */
package com.xt.memo.satisfactory.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.app.ShuConfig
import com.xt.memo.satisfactory.app.ShuMyApplication
import com.xt.memo.satisfactory.ui.MainActivity
import com.xt.memo.satisfactory.ui.base.BaseActivity
import com.xt.memo.satisfactory.utils.MmkvUtil

class SplashActivityZs : BaseActivity() {

    private val mHandler = Handler()
    private val mGoMainTask: Runnable = object : Runnable {
        override fun run() {
            openHome()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before the dialog can appear, so the entries under the keys its links use are
        // already written.
        getAgreementList()
        if (ShuConfig.isAgree()) {
            next()
        } else {
            AgreementDialog.showAgreementDialog(this, object : AgreementDialog.AgreementCallBack {
                override fun onAgree() {
                    // Consent is saved and the SDK initialised only here, after agreement, and
                    // then the same delayed home task is scheduled.
                    ShuConfig.saveAgreement(true)
                    initUM()
                    next()
                }

                override fun onDelay() {
                    finish()
                }
            })
        }

    }

    private fun getAgreementList() {
        MmkvUtil.set("privacy_agreement","https://agreements.example/privacy.html")
        MmkvUtil.set("user_agreement","https://agreements.example/user.html")
        MmkvUtil.set("sdk_list_agreement","https://agreements.example/sdk-list.html")
        MmkvUtil.set("detailed_list_agreement","https://agreements.example/detailed-list.html")
    }


    private val handler = Handler(Looper.getMainLooper())

    override fun initData() {

    }

    public override fun onDestroy() {
        super.onDestroy()
        // This clears the pending home task on mHandler.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun initUM() {
        (ShuMyApplication.CONTEXT as ShuMyApplication).initSdk()
    }


    /**
     * Posts mGoMainTask to run after 3000 ms; it opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP
     * and finishes the splash, so back does not return here.
     */
    fun next() {
        mHandler.postDelayed(mGoMainTask, 3000)
    }

    private fun openHome() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        this.finish()
    }
}
