/*
 * Modal consent dialog whose text embeds two underlined, clickable links that open the privacy
 * policy and the user agreement through WebHelper, and whose two buttons report agree or decline
 * through AgreementCallBack before closing. showAgreementDialog is the entry point; it sets the
 * callback and owner activity before show, so both are in place when onCreate builds the views.
 * The callback is read only when a button is tapped, so it has to be set by then.
 */
package com.xt.memo.satisfactory.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.h5.WebHelper
import com.xt.memo.satisfactory.utils.SpanUtils

class AgreementDialog(context: Context) : Dialog(context) {

    private var mCallBack: AgreementCallBack? = null

    private fun initView() {
        // A transparent highlight color hides the tap highlight that a ClickableSpan otherwise
        // paints behind the link.
        findViewById<TextView>(R.id.tv_agreement)!!.highlightColor = Color.TRANSPARENT
        SpanUtils.with(findViewById(R.id.tv_agreement))
            .append("我们非常重视对个人信息的保护，在您使用我们产品前，请仔细阅读").append("《隐私政策》")
            .setForegroundColor(Color.parseColor("#48C9E6")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Helper.showPrivacy(context)
                }

                // Forcing the color and underline here keeps the link styling on every redraw,
                // matching the foreground color set on the same appended segment.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#48C9E6")
                    ds.isUnderlineText = true
                }
            }).append("和").append("《用户服务协议》").setForegroundColor(Color.parseColor("#48C9E6"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Helper.showAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#48C9E6")
                    ds.isUnderlineText = true
                }
            })
            .append("全部条款。点击\"同意\"视为您已同意上述协议的全部内容。").create()
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mCallBack!!.onDelay()
            this@AgreementDialog.dismiss()
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            mCallBack!!.onAgree()
            // Both choices close the dialog; declining leaves the rest to the callback, here
            // finishing the activity.
            this@AgreementDialog.dismiss()

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, and initView after it, because
        // findViewById needs the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_agreement)
        // Outside taps do not close the dialog, so the user has to pick agree, decline or back.
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    /**
     * Back closes the dialog and finishes the owner activity when one is set. Every key is
     * consumed, because true is always returned, so back never just closes the dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            ownerActivity?.finish()
        }
        return true
    }


    fun setCallBack(mCallBack: AgreementCallBack?) {
        this.mCallBack = mCallBack
    }

    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }

    /**
     * The keys passed to WebHelper.showWeb match the keys under which SplashActivityZs stores the
     * agreement URLs.
     */
    object Helper {
        fun showAgreement(context: Context) {
            WebHelper.showWeb(
                context, "user_agreement", "用户协议", 1
            )
        }

        fun showPrivacy(context: Context) {
            WebHelper.showWeb(
                context, "privacy_agreement", "隐私协议", 1
            )
        }
    }

    companion object {
        /**
         * A null activity shows nothing; setOwnerActivity lets the back-key handler finish that
         * activity.
         */
        fun showAgreementDialog(activity: Activity?, back: AgreementCallBack?) {
            val dialog = activity?.let { AgreementDialog(it) }
            dialog?.let {
                it.setCallBack(back)
                it.setOwnerActivity(activity!!)
                it.show()
            }

        }
    }
}
