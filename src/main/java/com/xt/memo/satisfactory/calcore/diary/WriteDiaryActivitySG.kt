/*
 * Lets the user write a new diary entry or view, edit and delete a stored one, using a bean handed
 * over through static companion fields before the screen starts. initData picks the mode from the
 * bean's id: id 0 gives an empty editable form, any other id fills the form from the bean and
 * locks it. The weather, feel and background pickers each store their choice in a field and
 * refresh the matching views. Saving copies the form and those fields back into the same bean,
 * passes it to DiaryUtils, and reports "add" or "delete" to the optional callback. The next id
 * comes from a counter kept in MMKV.
 */
package com.xt.memo.satisfactory.calcore.diary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.bean.FeelBean
import com.xt.memo.satisfactory.bean.ImageBean
import com.xt.memo.satisfactory.bean.WeatherBean
import com.xt.memo.satisfactory.bean.WriteRecordBean
import com.xt.memo.satisfactory.calcore.diary.dialog.AddFeelDialogSG
import com.xt.memo.satisfactory.calcore.diary.dialog.AddWeatherDialogSG
import com.xt.memo.satisfactory.calcore.diary.dialog.DiaryOutDialogSG
import com.xt.memo.satisfactory.calcore.diary.dialog.EditDiaryDialog
import com.xt.memo.satisfactory.calcore.diary.dialog.SelectBGDialogSG
import com.xt.memo.satisfactory.ui.base.BaseActivity
import com.xt.memo.satisfactory.utils.MmkvUtil
import com.xt.memo.satisfactory.utils.ObjectUtils
import com.xt.memo.satisfactory.utils.RxUtils
import com.xt.memo.satisfactory.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_write_diary.*

class WriteDiaryActivitySG : BaseActivity() {
    // Shared between actionStart and the activity: actionStart must run before the activity is
    // created, and a later call replaces both values.
    companion object{
        private var diaryBean: WriteRecordBean? = null
        private var editDiaryInterface:EditDiaryInterface?=null
        /**
         * Keeps a reference to the caller's bean, so toAddDiary's field writes also change the
         * caller's object. Without edi, no add or delete is reported.
         */
        fun actionStart(activity: Activity,diaryBean: WriteRecordBean,edi:EditDiaryInterface?=null){
            this.diaryBean = diaryBean
            editDiaryInterface = edi
            val intent = Intent(activity,WriteDiaryActivitySG::class.java)
            activity.startActivity(intent)
        }
    }
    // initData shows index 1 with 月 and index 2 with 日, so the array needs at least three entries.
    private var time : IntArray?=null
    // Only used to fill the form of a stored entry; saving reads the text fields directly.
    private var title : String?=""
    private var content : String?=""
    // Null until a value is picked or loaded. A new entry saved without a pick stores null, and
    // viewing it later falls back to the defaults in initData.
    private var mSGWeatherBean:WeatherBean?=null
    private var mSGFeelBean:FeelBean?=null
    private var mImageBean: ImageBean?=null
    private var diaryId = 0
    // True once the user chooses edit on a stored entry; from then on, saving and leaving behave
    // as they do for a new entry.
    var isEdit = false
    override fun setLayoutId(): Int = R.layout.activity_write_diary

    override fun initData() {
        // After the process was killed the handed-over bean is gone, so there is nothing to show.
        if (diaryBean == null) { finish(); return }
        // Id 0 marks a new entry. It gets id 1 when the list is empty, otherwise the stored
        // counter plus one. With the counter at 6 it gets 7. After every entry is deleted it gets
        // 1 and the counter stays 6, so the next new entry gets 7.
        if(diaryBean!=null&&diaryBean!!.id==0){
            iv_save.setImageResource(R.mipmap.diary_save)
            diaryId = if(DiaryUtils.getDiaryList().size==0){
                1
            }else{
                getDiaryId()+1
            }
            time = diaryBean?.time
        } else {
            iv_save.setImageResource(R.mipmap.diary_more)
            diaryId = diaryBean?.id?:0
            time = diaryBean?.time
            title = diaryBean?.title
            content = diaryBean?.content
            // Entries saved without a weather or feel pick fall back to fixed defaults here, and
            // the background falls back to a fixed image.
            mSGWeatherBean = if(diaryBean?.SGWeatherBean!=null){
                diaryBean?.SGWeatherBean
            }else{
                WeatherBean(R.mipmap.calendar07,"晴天")
            }
            mSGFeelBean = if(diaryBean?.SGFeelBean!=null){
                diaryBean?.SGFeelBean
            }else{
                FeelBean(R.mipmap.calendar42,"幸福")
            }
            mImageBean = diaryBean?.imageBean?:ImageBean(R.mipmap.calendar_bg03)
            et_title.setText(title)
            et_content.setText(content)
            toSelectWeather()
            toSelectFeel()
            toSelectBg()
            // A stored entry opens read-only; disabled views ignore clicks, so the pickers cannot
            // open until onEdit enables them.
            et_title.isEnabled = false
            et_content.isEnabled = false
            ll_img.isEnabled = false
            ll_select_weather.isEnabled = false
            ll_select_feel.isEnabled = false
        }
        // Throws if the bean had no time array, because of the !! on time.
        tv_date.text = "${time!![1]}月${time!![2]}日"
    }
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this,rl_write_top)
        StatusBarUtil.darkMode(this,true)
        iv_back.setOnClickListener {
            toDialog()
        }
        RxUtils.doubleClick(iv_save, object : RxUtils.OnEvent{
            override fun onEventClick() {
                // && binds tighter than ||, so this reads as (new entry) or isEdit. In both cases
                // title and content must be non-empty before toAddDiary runs.
                if(diaryBean !=null && diaryBean!!.id==0||isEdit) {
                    if (ObjectUtils.isEmpty(et_title.text.toString())) {
                        Toast.makeText(this@WriteDiaryActivitySG, "请编辑日记标题", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (ObjectUtils.isEmpty(et_content.text.toString())) {
                        Toast.makeText(this@WriteDiaryActivitySG, "请编辑日记内容", Toast.LENGTH_SHORT).show()
                        return
                    }
                    toAddDiary()
                }else{
                    // Read-only mode: the dialog either unlocks the form or deletes the entry and
                    // closes.
                    val editDiaryDialog = EditDiaryDialog(this@WriteDiaryActivitySG)
                    editDiaryDialog.setOnSelectClickListener(object : EditDiaryDialog.OnSelectClickListener {
                        override fun onEdit() {
                            // Only unlocks the form; nothing is saved until the next save click,
                            // which now takes the branch above.
                            isEdit = true
                            iv_save.setImageResource(R.mipmap.diary_save)
                            et_title.isEnabled = true
                            et_content.isEnabled = true
                            ll_img.isEnabled = true
                            ll_select_weather.isEnabled = true
                            ll_select_feel.isEnabled = true
                        }
                        override fun onDelete() {
                            diaryBean?.let {
                                DiaryUtils.deleteDiaryList(it)
                            }
                            editDiaryInterface?.edit("delete")
                            finish()
                        }
                    })
                    editDiaryDialog.show()
                }
            }
        })

        // Each picker only updates its field and views; nothing is stored until save.
        ll_img.setOnClickListener {
            val dialog = SelectBGDialogSG(this)
            dialog.setOnSelectClickListence(object : SelectBGDialogSG.OnSelectClickListence{
                override fun select(bean: ImageBean) {
                    mImageBean = bean
                    toSelectBg()
                }
            })
            dialog.show()
        }
        ll_select_weather.setOnClickListener {
            val dialog = AddWeatherDialogSG(this)
            dialog.setOnSelectClickListence(object : AddWeatherDialogSG.OnSelectClickListence{
                override fun select(bean: WeatherBean) {
                    mSGWeatherBean = bean
                    toSelectWeather()
                }
            })
            dialog.show()

        }
        ll_select_feel.setOnClickListener {
            val dialog = AddFeelDialogSG(this)
            dialog.setOnSelectClickListence(object : AddFeelDialogSG.OnSelectClickListence{
                override fun select(bean: FeelBean) {
                    mSGFeelBean = bean
                    toSelectFeel()
                }
            })
            dialog.show()
        }
    }
    fun toAddDiary(){
        // The counter is written before insert so the next new diary gets a higher id; an edited
        // diary leaves the counter at the highest id, so it never moves back.
        setDiaryId(maxOf(getDiaryId(), diaryId))
        // An edited entry keeps its nonzero id; a new one gets the id computed in initData.
        diaryBean?.id = diaryId
        diaryBean?.time = time
        diaryBean?.title = et_title.text.toString()
        diaryBean?.content = et_content.text.toString()
        diaryBean?.SGWeatherBean = mSGWeatherBean
        diaryBean?.SGFeelBean = mSGFeelBean
        diaryBean?.imageBean = mImageBean
        if (diaryBean != null) {
            DiaryUtils.insertDiary(diaryBean!!)
        }
        // Runs after insertDiary, so the callback sees the stored entry.
        editDiaryInterface?.edit("add")
        finish()
    }
    // Last used diary id, persisted in MMKV
    fun getDiaryId(): Int = MmkvUtil.getInt("diary_id")

    fun setDiaryId(diaryId: Int) {
        MmkvUtil.set("diary_id", diaryId)
    }

    private fun toDialog(){
        // When a new or unlocked entry has both title and content, leaving asks for confirmation.
        // If either is empty, the screen closes at once and the typed text is dropped unsaved.
        if((diaryBean!=null && diaryBean!!.id==0)||isEdit){
            if(!ObjectUtils.isEmpty(et_title.text.toString())&&!ObjectUtils.isEmpty(et_content.text.toString())){
                val diaryOutDialog = DiaryOutDialogSG(this)
                diaryOutDialog.setOnSelectClickListence(object : DiaryOutDialogSG.OnSelectClickListence{
                    override fun out() {
                        finish()
                    }
                })
                diaryOutDialog.show()
            }else{
                finish()
            }
        }else{
            finish()
        }
    }
    // Back runs toDialog, which closes the screen or shows the leave-confirmation, and consumes the
    // key so the default handling does not finish the activity under it.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toDialog(); return true
        }
        return super.onKeyDown(keyCode, event)
    }
    //选择背景
    fun toSelectBg(){
        // Without a pick the placeholder stays. A pick clears the row background, hides the
        // placeholder and shows the chosen image.
        if(mImageBean==null) return
        ll_img.setBackgroundResource(0)
        ll_default.visibility = View.GONE
        iv_select.visibility = View.VISIBLE
        iv_select.setImageResource(mImageBean!!.iconId)
    }
    //选择心情
    fun toSelectFeel(){
        // Switches the row to its chosen style (background, icon, name and text color); with
        // nothing picked, the row keeps its default look.
        if(mSGFeelBean==null) return
        ll_select_feel.setBackgroundResource(R.drawable.diary_chosen_bg)
        iv_add_feel.setImageResource(mSGFeelBean!!.iconId)
        tv_add_feel.text = mSGFeelBean!!.name
        tv_add_feel.setTextColor(resources.getColor(R.color.diary_chosen_text))
    }
    //选择天气
    fun toSelectWeather(){
        // Same pattern as toSelectFeel, applied to the weather row.
        if(mSGWeatherBean==null)return
        ll_select_weather.setBackgroundResource(R.drawable.diary_chosen_bg)
        iv_add_weather.setImageResource(mSGWeatherBean!!.iconId)
        tv_add_weather.text = mSGWeatherBean!!.name
        tv_add_weather.setTextColor(resources.getColor(R.color.diary_chosen_text))
    }
}
