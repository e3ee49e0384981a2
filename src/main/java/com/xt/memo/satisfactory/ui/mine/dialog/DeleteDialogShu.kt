/*
 * Two-stage confirmation dialog for cancelling the account: the step passed at construction picks
 * the title, body and button wording, and the confirm button reports to a caller-supplied listener
 * before the dialog closes.
 */
package com.xt.memo.satisfactory.ui.mine.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog

class DeleteDialogShu(context: Context, private val step: Int) : BaseDialog(context) {

    private var onClickListen: OnClickListen? = null

    override fun getContentViewId(): Int {
        return R.layout.dialog_delete
    }

    override fun init() {
        // Step 1 shows the first confirmation; any other step value, such as 2, falls to the
        // second warning text.
        if (step == 1) {
            findViewById<TextView>(R.id.tv_sure).text = "确定"
            findViewById<TextView>(R.id.tv_title).text = "确认注销"
            findViewById<TextView>(R.id.tv_content).text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.tv_sure).text = "注销"
            findViewById<TextView>(R.id.tv_title).text = "注销提示"
            findViewById<TextView>(R.id.tv_content).text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }

        // The listener is notified before dismiss, and with no listener set the tap only closes
        // the dialog.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            onClickListen?.onClickAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }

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
     * setSurekListen and setOnClickListen write the same field; only setOnClickListen accepts null
     * to clear it.
     */
    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    fun getOnClickListen(): OnClickListen? {
        return onClickListen
    }

    fun setOnClickListen(onClickListen: OnClickListen?) {
        this.onClickListen = onClickListen
    }

    /**
     * Implemented by the caller to act when the user confirms; the cancel button never calls it.
     */
    interface OnClickListen {
        fun onClickAgree()
    }
}
