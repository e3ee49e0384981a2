/*
 * Builds a settings screen with a push-notification toggle, a version check, agreement pages,
 * about and feedback pages, and two account-removal flows. The toggle stores the "isPush" flag
 * through MmkvUtil, and updatePush then re-derives the button's selected state and icon from that
 * stored value. The version check sends a request through RetrofitClient on a main-thread
 * coroutine and ends in either NewVersionDialogShu or a toast. Unregistering passes through two
 * DeleteDialogShu steps, and deleting takes one DeleteUserDialogShu confirmation. Both flows post
 * mGoUnlockTask on mHandler1 three seconds later, which wipes local data and closes activities.
 */
package com.xt.memo.satisfactory.ui.mine

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.app.ShuConfig
import com.xt.memo.satisfactory.apiy.NEW_URL
import com.xt.memo.satisfactory.apiy.RetrofitClient
import com.xt.memo.satisfactory.bean.ShuUpdateBean
import com.xt.memo.satisfactory.bean.ShuUpdateInfoBean
import com.xt.memo.satisfactory.bean.ShuUpdateRequest
import com.xt.memo.satisfactory.ui.base.BaseActivity
import com.xt.memo.satisfactory.ui.h5.WebHelper
import com.xt.memo.satisfactory.ui.home.LabelUtils
import com.xt.memo.satisfactory.ui.home.NoteUtils
import com.xt.memo.satisfactory.ui.mine.dialog.DeleteDialogShu
import com.xt.memo.satisfactory.ui.mine.dialog.DeleteUserDialogShu
import com.xt.memo.satisfactory.ui.mine.dialog.NewVersionDialogShu
import com.xt.memo.satisfactory.utils.ActivityUtil
import com.xt.memo.satisfactory.utils.AppSizeUtils
import com.xt.memo.satisfactory.utils.AppUtils
import com.xt.memo.satisfactory.utils.ChannelUtil
import com.xt.memo.satisfactory.utils.MmkvUtil
import com.xt.memo.satisfactory.utils.RxUtils
import com.xt.memo.satisfactory.utils.StatusBarUtil
import com.xt.memo.satisfactory.utils.ToastUtils
import com.xt.memo.satisfactory.utils.isInternetAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProtectActivityShu : BaseActivity() {

    /**
     * Each dialog is created on its first click and reused afterwards, and its listener is set
     * again before every show.
     */
    private var unRegistAccountDialog: DeleteDialogShu? = null
    private var unRegistAccountDialogTwo: DeleteDialogShu? = null
    private var deleteUserDialog: DeleteUserDialogShu? = null
    private var versionDialog: NewVersionDialogShu? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_protect
    }

    /**
     * Reads the stored flag rather than the view, so the button mirrors persisted state: true
     * shows ic_open and false shows ic_close.
     */
    private fun updatePush() {
        findViewById<ImageButton>(R.id.iv_check).isSelected = MmkvUtil.getBooleanNew("isPush")
        if (findViewById<ImageButton>(R.id.iv_check).isSelected) {
            findViewById<ImageButton>(R.id.iv_check).setImageResource(R.mipmap.ic_open)
        } else {
            findViewById<ImageButton>(R.id.iv_check).setImageResource(R.mipmap.ic_close)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_pro_top))

        findViewById<TextView>(R.id.tv_version).text = "V " + AppUtils.getAppVersionName()

        updatePush()

        // Stores the inverse of the current selected state, then re-reads it through updatePush.
        // For example, a button that is not selected stores true, and its icon flips to ic_open.
        findViewById<ImageButton>(R.id.iv_check).setOnClickListener {
            findViewById<ImageButton>(R.id.iv_check).let {
                MmkvUtil.set("isPush", !it.isSelected)
                updatePush()
            }
        }

        // RxUtils.doubleClick wraps each row's click handler, and this one runs the version check.
        RxUtils.doubleClick(findViewById(R.id.rl_update1), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val request = ShuUpdateRequest().apply {
                    appSource = "sxbwlC"
                    channelName = ChannelUtil.getChannel(this@ProtectActivityShu)
                    configKey = "version_message_info"
                }

                // With no network, no request is sent and the same latest-version toast appears.
                if (isInternetAvailable()) {
                    // Runs on Dispatchers.Main, so the dialog and toasts touch views directly once
                    // the suspending getUpdate call returns.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val api = RetrofitClient(NEW_URL).service

                            val func = api.getUpdate(request)
                            // Only code 200 with non-null data goes on. Every other outcome,
                            // including a thrown exception, ends in the toast "您已是最新版本" (you
                            // already have the latest version).
                            if (func.code == 200 && func.data != null) {
                                val rsp = func.data
                                if (rsp is ShuUpdateBean) {
                                    if (!rsp.configValue.isNullOrEmpty()) {
                                        // configValue carries a JSON string that Gson parses into
                                        // ShuUpdateInfoBean.
                                        val bean = Gson().fromJson(rsp.configValue, ShuUpdateInfoBean::class.java)

                                        // Any status other than 1 is reported as no update
                                        // available.
                                        if (rsp.status == 1) {
                                            // When bean or versionId is null, this branch shows
                                            // neither a dialog nor a toast.
                                            if (bean != null && bean.versionId != null) {
                                                // The installed version name and the server's
                                                // versionId go to AppSizeUtils.isUpdata. Only a true
                                                // result opens the dialog, with the version, body
                                                // text, download link and mustUpdate flag.
                                                val isUpdata =
                                                    AppSizeUtils.isUpdata(AppUtils.getAppVersionName(), bean.versionId!!)
                                                if (isUpdata) {
                                                    versionDialog =
                                                        NewVersionDialogShu(
                                                            this@ProtectActivityShu,
                                                            bean.versionId!!,
                                                            bean.versionBody!!,
                                                            bean.downloadUrl!!,
                                                            bean.mustUpdate!!
                                                        )
                                                    versionDialog?.show()
                                                } else {
                                                    ToastUtils.showLong("您已是最新版本")
                                                }
                                            }
                                        } else {
                                            ToastUtils.showLong("您已是最新版本")
                                        }
                                    } else {
                                        ToastUtils.showLong("您已是最新版本")
                                    }
                                } else {
                                    ToastUtils.showLong("您已是最新版本")
                                }
                            } else {
                                ToastUtils.showLong("您已是最新版本")
                            }
                        } catch (e: Exception) {
                            ToastUtils.showLong("您已是最新版本")
                        }
                    }
                } else {
                    ToastUtils.showLong("您已是最新版本")
                }
            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_invite1), object : RxUtils.OnEvent {
            override fun onEventClick() {
                WebHelper.showWeb(this@ProtectActivityShu, "user_agreement", "用户协议")
            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_gywm), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(this@ProtectActivityShu, AboutUsActivityShu::class.java))
            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_yjfk), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(this@ProtectActivityShu, FeedbackActivityShu::class.java))
            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_ys), object : RxUtils.OnEvent {
            override fun onEventClick() {
                WebHelper.showWeb(this@ProtectActivityShu, "privacy_agreement", "隐私协议")
            }
        })

        // Unregistering has two steps: agreeing in the first DeleteDialogShu (mode 0) opens the
        // second one (mode 1) through showUnRegistAccoutTwo.
        RxUtils.doubleClick(findViewById(R.id.rl_account_unregist), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (unRegistAccountDialog == null) {
                    unRegistAccountDialog = DeleteDialogShu(this@ProtectActivityShu, 0)
                }
                unRegistAccountDialog?.setSurekListen(object : DeleteDialogShu.OnClickListen {
                    override fun onClickAgree() {
                        showUnRegistAccoutTwo()
                    }
                })
                unRegistAccountDialog?.show()
            }
        })

        RxUtils.doubleClick(findViewById(R.id.rl_delete_user), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (deleteUserDialog == null) {
                    deleteUserDialog = DeleteUserDialogShu(this@ProtectActivityShu)
                }
                deleteUserDialog?.setSureListen(object : DeleteUserDialogShu.OnClickListen {
                    // Confirming shows a short toast saying the agreement is revoked and the app
                    // exits in 3 s, then mGoUnlockTask runs 3000 ms later on the main looper.
                    override fun onClickSure() {
                        Toast.makeText(this@ProtectActivityShu, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT)
                            .show()
                        mHandler1.postDelayed(mGoUnlockTask, 3000)
                    }
                })
                deleteUserDialog?.show()
            }
        })
    }

    /**
     * Second confirmation for unregistering: its agree button schedules the same reset task as
     * deleting, after the same 3000 ms delay.
     */
    fun showUnRegistAccoutTwo() {
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = DeleteDialogShu(this, 1)
        }
        unRegistAccountDialogTwo?.setSurekListen(object : DeleteDialogShu.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(this@ProtectActivityShu, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT)
                    .show()
                mHandler1.postDelayed(mGoUnlockTask, 3000)
            }
        })
        unRegistAccountDialogTwo?.show()
    }

    /**
     * Main-looper handler shared by both removal flows to delay mGoUnlockTask, and the task itself
     * uses it to drop pending posts.
     */
    var mHandler1 = Handler(Looper.getMainLooper())

    // Resets local settings and data, then closes every activity
    val mGoUnlockTask: Runnable = object : Runnable {
        override fun run() {
            // Removes every pending post on this handler. If the task was scheduled twice, for
            // example by confirming twice, the first run cancels the second, so the reset happens
            // once.
            mHandler1.removeCallbacksAndMessages(null)

            // The agreement flag and push are turned off, selectColor goes back to -1, and notes
            // and labels are cleared, all before popAllActivity closes the screens.
            ShuConfig.saveAgreement(false)
            MmkvUtil.set("isPush", false)
            MmkvUtil.set("selectColor", -1)
            NoteUtils.clearNote()
            LabelUtils.clearLabel()
            ActivityUtil.getInstance().popAllActivity()
        }
    }

    override fun initData() {
        // The back arrow only finishes this activity and leaves stored settings untouched.
        findViewById<ImageView>(R.id.iv_pro_back).setOnClickListener {
            finish()
        }
    }
}
