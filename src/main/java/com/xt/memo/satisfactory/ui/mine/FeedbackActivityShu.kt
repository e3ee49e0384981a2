/*
 * Collects user feedback and sends it through FeedbackViewModel. initView wires the views: the
 * radio group sets feedbackType, the commit button checks the phone and content fields before it
 * builds a ShuFeedbackBean and passes it to getFeedback, and a contact link opens a dialog that
 * copies a fixed text to the clipboard. startObserve listens on the view model's result, shows
 * whatever string arrives as a toast and closes the screen. A submission therefore ends the
 * activity once a result is posted.
 */
package com.xt.memo.satisfactory.ui.mine

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.bean.ShuFeedbackBean
import com.xt.memo.satisfactory.ui.base.BaseVMActivity
import com.xt.memo.satisfactory.utils.AppUtils
import com.xt.memo.satisfactory.utils.DeviceUtils
import com.xt.memo.satisfactory.utils.StatusBarUtil
import com.xt.memo.satisfactory.utils.StringUtils
import com.xt.memo.satisfactory.utils.ToastUtils
import com.xt.memo.satisfactory.vm.FeedbackViewModel

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivityShu : BaseVMActivity<FeedbackViewModel>() {
    override fun setLayoutId(): Int = R.layout.activity_feedback


    /**
     * Numeric category sent with the feedback. The radio listener sets it to 1 (rb_jy), 2 (rb_ts),
     * 3 (rb_gz) or 99 (rb_qt). If the group's checked item never changes it stays 1, the same
     * value rb_jy sets.
     */
    var feedbackType = 1
    override fun initData() {
    }

    /**
     * Created on the first call to showContact and kept, so later calls show the same Dialog
     * instance again instead of making a new one.
     */
    private var mDialog: Dialog? = null
    private fun showContact() {
        if (mDialog == null) {
            mDialog = Dialog(this, R.style.ContactDialog)
        }
        // The content view and both click listeners are applied again on every call, even when the
        // dialog already exists.
        mDialog!!.setContentView(R.layout.dialog_contact)
        val exit: View = mDialog!!.findViewById(R.id.iv_close)
        //退出按钮
        exit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mDialog!!.dismiss()
            }
        })


        val view: View = mDialog!!.findViewById(R.id.btn_copy)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val manager: ClipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Puts a fixed plain-text value on the primary clip under the label Label,
                // replacing whatever the clipboard held.
                val clipData: ClipData = ClipData.newPlainText("Label", "123456789")
                manager.setPrimaryClip(clipData)
                Toast.makeText(getApplication(), "复制成功", Toast.LENGTH_SHORT).show()
            }
        })


        // Besides the close icon, a tap outside the dialog also dismisses it.
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<ConstraintLayout>(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        val editText: EditText = findViewById<EditText>(R.id.et_idea)
        editText
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                    val editText: EditText = findViewById<EditText>(R.id.et_idea)
                    // This check runs on every change. Once the text is 200 characters or longer,
                    // each further edit shows the toast again. The code here only warns and does
                    // not shorten the text.
                    if (editText.getText().length >= 200) {
                        ToastUtils.showShort("已达到最大输入限制")
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })

        val etPhone: EditText = findViewById<EditText>(R.id.et_phone)
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable) {}
        })



        val rgFeedback: RadioGroup = findViewById<RadioGroup>(R.id.rg_feedback)
        rgFeedback.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
                // Each branch records the type and recolours all four buttons: the chosen one gets
                // the checked colour and the other three get the unchecked colour. Any id other
                // than these four changes nothing.
                when (i) {



                    R.id.rb_gz -> {
                        feedbackType = 3
                        findViewById<RadioButton>(R.id.rb_gz).setTextColor(
                            getResources()
                            .getColor(R.color.feedback_type_checked)
                        )
                        findViewById<RadioButton>(R.id.rb_jy).setTextColor(
                            getResources()
                            .getColor(R.color.feedback_type_unchecked)
                        )

                        findViewById<RadioButton>(R.id.rb_ts).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                        findViewById<RadioButton>(R.id.rb_qt).setTextColor(
                            getResources()
                            .getColor(R.color.feedback_type_unchecked)
                        )
                    }

                    R.id.rb_jy -> {
                        feedbackType = 1
                        findViewById<RadioButton>(R.id.rb_jy).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_checked)
                        )


                        findViewById<RadioButton>(R.id.rb_ts).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                        findViewById<RadioButton>(R.id.rb_gz).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                        findViewById<RadioButton>(R.id.rb_qt).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                    }

                    R.id.rb_qt -> {
                        feedbackType = 99
                        findViewById<RadioButton>(R.id.rb_qt).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_checked)
                        )
                        findViewById<RadioButton>(R.id.rb_jy).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                        findViewById<RadioButton>(R.id.rb_ts).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                        findViewById<RadioButton>(R.id.rb_gz).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                    }

                    R.id.rb_ts -> {
                        feedbackType = 2
                        findViewById<RadioButton>(R.id.rb_ts).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_checked)
                        )
                        findViewById<RadioButton>(R.id.rb_jy).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                        findViewById<RadioButton>(R.id.rb_gz).setTextColor(
                            getResources()
                            .getColor(R.color.feedback_type_unchecked)
                        )
                        findViewById<RadioButton>(R.id.rb_qt).setTextColor(
                            getResources()
                                .getColor(R.color.feedback_type_unchecked)
                        )
                    }

                    else -> {}
                }
            }
        })


        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The checks run in order and stop at the first failure. The phone must be exactly
                // 11 characters and must pass isMobileNO, so an empty phone field gets the
                // wrong-number toast, not the empty-field toast below.
                if (findViewById<EditText>(R.id.et_phone).getText().toString().length != 11 || !isMobileNO(
                        findViewById<EditText>(R.id.et_phone).getText().toString()
                    )
                ) {
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                // Trimming with it <= ' ' removes leading and trailing spaces and control
                // characters. Content made only of whitespace therefore counts as empty and stops
                // the submit.
                if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_idea).getText().toString().trim({ it <= ' ' }))
                    || StringUtils.isEmpty(findViewById<EditText>(R.id.et_phone).getText().toString().trim({ it <= ' ' }))
                ) {
                    ToastUtils.showShort("反馈内容或者联系人不能为空")
                    return
                }
                if (findViewById<EditText>(R.id.et_phone).getText().toString().length == 11) {

                    // The bean is filled from the same trimmed text that was checked, plus the
                    // fixed appSource value, the app version name and a device id from
                    // DeviceUtils, and is then handed to the view model. Nothing here waits for an
                    // answer; the result arrives through startObserve.
                    val shuFeedbackBean: ShuFeedbackBean = ShuFeedbackBean()
                    shuFeedbackBean.appSource = "sxbwlC"
                    shuFeedbackBean.appVersion = AppUtils.getAppVersionName()
                    shuFeedbackBean.deviceId = DeviceUtils.getUniqueDeviceId()
                    shuFeedbackBean.content = (
                        findViewById<EditText>(R.id.et_idea).getText().toString()
                            .trim({ it <= ' ' })
                    )
                    shuFeedbackBean.contactInformation = (
                        findViewById<EditText>(R.id.et_phone).getText()
                            .toString().trim({ it <= ' ' })
                    )
                    shuFeedbackBean.feedbackType = feedbackType
                    mViewModel.getFeedback(shuFeedbackBean)
                }
            }
        })
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showContact()
            }
        })
    }

    /**
     * 判断手机格式是否正确
     *
     * @return 正确返回true
     */
    fun isMobileNO(mobiles: String): Boolean {
        var flag: Boolean = false
        try {
            // The pattern needs the whole string to be 1, then a digit from 3 to 9, then exactly
            // nine more digits, eleven characters in all. For example, 13812345678 matches,
            // 12812345678 fails on its second digit, and 1381234567 fails because it has only ten
            // digits.
            val p: Pattern = Pattern.compile("^1[3-9]\\d{9}$")
            val m: Matcher = p.matcher(mobiles)
            flag = m.matches()
        } catch (e: Exception) {
            flag = false
        }
        return flag
    }

    var isNight: Boolean = false

    override fun initVM(): FeedbackViewModel {
        // Resolved through Koin's getViewModel with no qualifier and no parameters.
        return getViewModel(FeedbackViewModel::class, null, null)
    }


    override fun startObserve() {
        // Observes with this activity as lifecycle owner, so values reach it only while the
        // activity is started. Every string emitted is shown as a toast and then closes the
        // screen, whatever the string says, so the user cannot stay on the form after a result.
        mViewModel.result.observe(this, Observer<String> {
            ToastUtils.showShort(it)
            finish()
        })
    }
}
