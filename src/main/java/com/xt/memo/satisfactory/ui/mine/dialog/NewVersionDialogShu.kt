package com.xt.memo.satisfactory.ui.mine.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog

/**
 * Shows a newer version and its notes; "立即更新" opens downloadUrl. mustUpdate "1" means the
 * update is required: then there is no cancel button and the dialog cannot be dismissed.
 */
class NewVersionDialogShu(
    context: Context,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: String
) : BaseDialog(context) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_new_version
    }

    override fun init() {
        // Only the exact string "1" makes the update required; "", "0" or "true" leave it
        // optional.
        val must = mustUpdate == "1"
        setCancelable(!must)
        setCanceledOnTouchOutside(!must)
        findViewById<TextView>(R.id.tv_version_id).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_version_body).text = versionBody
        findViewById<TextView>(R.id.tv_cancel).visibility = if (must) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // A required update keeps the dialog open after opening the link, so the app stays
            // blocked behind it.
            if (!must) {
                dismiss()
            }
        }
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun setEnterAnim(): Any? {
        return null
    }

    override fun setExitAnim(): Any? {
        return null
    }
}
