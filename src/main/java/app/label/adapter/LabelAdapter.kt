/*
 * Backs a RecyclerView of labels kept in an in-memory list, showing each label's text beside a
 * delete icon. Drag moves swap entries in the list, notify the view, then report the move to the
 * listener. A tap on the delete icon calls only the listener; the list shrinks through removeItem.
 * setLabels replaces the contents and addLabels appends, and both redraw the whole list.
 */
package app.label.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.home.LabelBean
import java.util.Collections

class LabelAdapter : RecyclerView.Adapter<LabelAdapter.LabelHolder>() , ItemTouchCallback {

    interface LabelActionListener {
        fun onDelete(position: Int)
        fun onMove(start: Int, end: Int)
    }

    val labels: MutableList<LabelBean> = ArrayList()

    var listener: LabelActionListener? = null

    /**
     * The list is swapped before notifyItemMoved so the data already matches the moved rows; for
     * example, moving 2 to 3 exchanges those two entries.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        Collections.swap(labels, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        listener?.onMove(fromPosition, toPosition)
    }

    /**
     * Unlike onMove, this does not call the listener, and a position outside the list's indices
     * makes removeAt throw.
     */
    override fun removeItem(position: Int) {
        labels.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * A null list leaves the current labels and the view untouched.
     */
    fun setLabels(list: List<LabelBean>?) {
        if (list != null) {
            labels.clear()
            addLabels(list)
        }
    }

    /**
     * Even with a null list, the whole view is still redrawn.
     */
    fun addLabels(list: List<LabelBean>?) {
        list?.run {
            labels.addAll(this)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.label_item, parent, false)
        return LabelHolder(view)
    }

    override fun onBindViewHolder(holder: LabelHolder, @SuppressLint("RecyclerView") position: Int) {
        val labelBean = labels[position]
        holder.label.text = labelBean.strLabel
        holder.deleteIcon.setOnClickListener {
            // Passes the row's current position, which follows drags.
            listener?.onDelete(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    inner class LabelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.labelName)
        val deleteIcon: ImageView = itemView.findViewById(R.id.close)
    }
}
