package app.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ColorAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog
import com.xt.memo.satisfactory.ui.home.ColorBean
import com.xt.memo.satisfactory.utils.ToastUtils

class ColorPickerDialog(activity: Activity,selectedColor:ColorBean?)
    : BaseDialog(activity) {

    /**
     * Ten fixed entries with ids 1 to 10; an entry starts marked only when its id matches the
     * color passed in, so a null or unknown color leaves all unmarked.
     */
    private val colors =
        ArrayList(listOf(
        ColorBean(
            1, 2131230954, 2131230914, 2131099734,
            selectedColor?.id == 1
        ),
        ColorBean(
            2, 2131230956, 2131230916, 2131099855,
            selectedColor?.id == 2
        ),
        ColorBean(
            3, 2131230957, 2131230917, 2131099725,
            selectedColor?.id == 3
        ),
        ColorBean(
            4, 2131230958, 2131230918, 2131099713,
            selectedColor?.id == 4
        ),
        ColorBean(
            5, 2131230959, 2131230919, 2131099712,
            selectedColor?.id == 5
        ),
        ColorBean(
            6, 2131230960, 2131230920, 2131099715,
            selectedColor?.id == 6
        ),
        ColorBean(
            7, 2131230961, 2131230921, 2131099717,
            selectedColor?.id == 7
        ),
        ColorBean(
            8, 2131230962, 2131230922, 2131099728,
            selectedColor?.id == 8
        ),
        ColorBean(
            9, 2131230963, 2131230923, 2131099718,
            selectedColor?.id == 9
        ),
        ColorBean(
            10, 2131230955, 2131230915, 2131099721,
            selectedColor?.id == 10
        )
    ))

    private val activity: Activity
    var selectedColor: ColorBean? = selectedColor
    private var listener: OnColorSelectedListener? = null
    private var adapter: ColorAdapter? = null


    init {
        this.activity = activity;
    }

    fun getListener(): OnColorSelectedListener? {
        return listener
    }

    fun setListener(lisenter: OnColorSelectedListener) {
        this.listener = lisenter
    }

    override fun getContentViewId(): Int {
        return 2131492938;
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

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss();
            }
        })

        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // Confirm with nothing chosen shows a toast and keeps the dialog open; the
                // listener is never called with null.
                if(selectedColor == null){
                    ToastUtils.showShort("请选择背景色")
                    return;
                }

                // With no listener set, confirm still dismisses and the choice is dropped.
                if (listener != null) {
                    listener!!.select((selectedColor)!!);
                }
                dismiss();
            }
        })

        val rcvColor: RecyclerView = findViewById(R.id.rcv_color)
        // Five columns, so the ten colors fill two rows.
        rcvColor.layoutManager =
            GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        this.adapter = ColorAdapter()
        rcvColor.adapter = adapter
        adapter?.setNewInstance(colors)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Clears every other entry so at most one color is marked, comparing by id rather
                // than by object.
                for ( bean in colors ){

                    bean.isSelector = bean.id == colors[position].id
                }

                // Kept in step with the marks so the confirm button sees the tapped color even if
                // the dialog was opened with none.
                selectedColor = colors[position]

                // Whole list is refreshed because both the old and the new selection change
                // appearance.
                adapter.notifyDataSetChanged()

            }
        })
    }

    interface OnColorSelectedListener {
        fun select(bean: ColorBean)
    }

}
