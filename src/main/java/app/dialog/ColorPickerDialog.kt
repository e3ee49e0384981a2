/*
 * Builds a fixed set of ten colour options and shows them in a five-column grid. It reports the
 * chosen option to a listener when the confirm button is pressed. The option whose id matches the
 * colour passed in starts out marked. Tapping a cell clears the isSelector flag on every option
 * except the tapped one, stores that option in selectedColor and redraws the grid. Confirm stops
 * with a toast while nothing is chosen, and cancel closes the dialog without a callback.
 */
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
     * Ids run from 1 to 10, each with a swatch drawable, a background drawable and a colour
     * resource. The last argument is true only where the id equals selectedColor's id, so passing
     * id 3 marks only the third option and passing null marks none.
     */
    private val colors =
        ArrayList(listOf(
        ColorBean(
            1, R.drawable.note_swatch_1, R.drawable.note_bg_1, R.color.note_color_1,
            selectedColor?.id == 1
        ),
        ColorBean(
            2, R.drawable.note_swatch_2, R.drawable.note_bg_2, R.color.note_color_2,
            selectedColor?.id == 2
        ),
        ColorBean(
            3, R.drawable.note_swatch_3, R.drawable.note_bg_3, R.color.note_color_3,
            selectedColor?.id == 3
        ),
        ColorBean(
            4, R.drawable.note_swatch_4, R.drawable.note_bg_4, R.color.note_color_4,
            selectedColor?.id == 4
        ),
        ColorBean(
            5, R.drawable.note_swatch_5, R.drawable.note_bg_5, R.color.note_color_5,
            selectedColor?.id == 5
        ),
        ColorBean(
            6, R.drawable.note_swatch_6, R.drawable.note_bg_6, R.color.note_color_6,
            selectedColor?.id == 6
        ),
        ColorBean(
            7, R.drawable.note_swatch_7, R.drawable.note_bg_7, R.color.note_color_7,
            selectedColor?.id == 7
        ),
        ColorBean(
            8, R.drawable.note_swatch_8, R.drawable.note_bg_8, R.color.note_color_8,
            selectedColor?.id == 8
        ),
        ColorBean(
            9, R.drawable.note_swatch_9, R.drawable.note_bg_9, R.color.note_color_9,
            selectedColor?.id == 9
        ),
        ColorBean(
            10, R.drawable.note_swatch_10, R.drawable.note_bg_10, R.color.note_color_10,
            selectedColor?.id == 10
        )
    ))

    private val activity: Activity
    /**
     * Starts as the constructor argument, so a non-null colour passed in lets confirm succeed
     * without any tap. The tap handler overwrites it with the tapped option.
     */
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
        return R.layout.dialog_color_picker;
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

                // A toast is shown and the dialog stays open until an option is picked.
                if(selectedColor == null){
                    ToastUtils.showShort("请选择背景色")
                    return;
                }

                if (listener != null) {
                    // The listener gets the colour before the dialog is dismissed, and with no
                    // listener set the dialog simply closes.
                    listener!!.select((selectedColor)!!);
                }
                dismiss();
            }
        })

        val rcvColor: RecyclerView = findViewById(R.id.rcv_color)
        rcvColor.layoutManager =
            GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        this.adapter = ColorAdapter()
        rcvColor.adapter = adapter
        // The beans in colors are the objects the adapter draws, which is why changing their flags
        // in the click handler shows up after the notify call.
        adapter?.setNewInstance(colors)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Flags are compared by id, not position. Tapping position 4 flags the bean with
                // id 5 and clears all other beans, including the one marked earlier.
                for ( bean in colors ){

                    bean.isSelector = bean.id == colors[position].id
                }

                selectedColor = colors[position]

                // A full refresh is used because both the newly marked cell and the cell marked
                // before it change.
                adapter.notifyDataSetChanged()

            }
        })
    }

    interface OnColorSelectedListener {
        fun select(bean: ColorBean)
    }

}
