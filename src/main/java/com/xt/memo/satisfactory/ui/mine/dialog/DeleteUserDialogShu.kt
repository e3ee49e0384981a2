/*
 * Confirmation dialog for withdrawing consent to the privacy policy and user agreement: init wires
 * the two buttons and fills the content text with SpanUtils, weaving the app name into fixed
 * passages, and confirming calls the listener before the dialog closes.
 */
package com.xt.memo.satisfactory.ui.mine.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.R.id
import com.xt.memo.satisfactory.ui.base.BaseDialog
import com.xt.memo.satisfactory.utils.SpanUtils

class DeleteUserDialogShu(context: Context) : BaseDialog(context) {

    private var onClickListen: OnClickListen? = null

    override fun getContentViewId(): Int {
        return R.layout.dialog_delete_user
    }

    override fun init() {
        // onClickSure runs before dismiss; with no listener set, confirming only closes the
        // dialog, the same as cancel.
        findViewById<TextView>(id.tv_sure).setOnClickListener {
            onClickListen?.onClickSure()
            dismiss()
        }
        findViewById<TextView>(id.tv_cancel).setOnClickListener { dismiss() }
        // The chain inserts R.string.app_name three times between fixed passages and ends with
        // create().
        SpanUtils.with(findViewById(id.tv_content))
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(context.getString(R.string.app_name)).append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(context.getString(R.string.app_name))
            .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(context.getString(R.string.app_name)).append("的服务。确定撤销?").create()

    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    /**
     * setSureListen and setOnClickListen assign the same field; only setOnClickListen accepts
     * null.
     */
    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    fun getOnClickListen(): OnClickListen? {
        return onClickListen
    }

    fun setOnClickListen(onClickListen: OnClickListen?) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickSure()
    }
}
