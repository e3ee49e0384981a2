/*
 * Shows the labels returned by LabelUtils in a vertical list, and hands the adapter the currently
 * selected type. A single tap sends the tapped LabelBean to the listener and closes the dialog,
 * with no separate confirm step. Unlike the colour and confirm dialogs, this one can be cancelled
 * by touching outside it or pressing back.
 */
package app.dialog

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog
import com.xt.memo.satisfactory.ui.home.LabelBean
import com.xt.memo.satisfactory.ui.home.LabelUtils
import app.adapter.LabelAdapter

class LabelDialog(activity: Activity, selectedType: String?)
    : BaseDialog(activity) {

    private val activity: Activity
    /**
     * Only read once in init, where it is handed to the adapter, and it is never reassigned here.
     */
    private var selectedType: String? = selectedType
    private var listener: OnLabelSelectedListener? = null


    init {
        this.activity = activity;
    }

    fun getListener(): OnLabelSelectedListener? {
        return listener
    }

    fun setListener(lisenter: OnLabelSelectedListener) {
        this.listener = lisenter
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_label;
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun setEnterAnim(): Void? {
        return null;
    }

    override fun setExitAnim(): Void? {
        return null;
    }

    override fun init() {

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // The list is fetched once, and the click handler indexes this same list by position, so
        // each tapped row maps to the bean it shows.
        val labelList = LabelUtils.getLabelList();

        val rcvSelectLabel: RecyclerView = findViewById(R.id.rcv_select_label);
        rcvSelectLabel.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);

        val adapter = LabelAdapter(selectedType)
        rcvSelectLabel.adapter = adapter

        adapter.setNewInstance(labelList)

        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                // With no listener set, a tap still dismisses the dialog without passing on the
                // label.
                if(listener != null){
                    listener!!.selectType(labelList[position])
                }

                dismiss()
            }
        })

    }

    interface OnLabelSelectedListener {
        fun selectType(labelBean: LabelBean)
    }

}
