package adapter

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.label.adapter.ItemTouchCallback
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.home.ColorBean
import com.xt.memo.satisfactory.ui.home.NoteDaoBean

/**
 * Rows of a checklist: a tick, the entry's text (editable in place) and a drag handle. The list is
 * the screen's own list; every change goes to the listener, which changes the list.
 */
class QDAdapter(private val context: Context) : RecyclerView.Adapter<QDAdapter.QDHolder>(), ItemTouchCallback {

    interface QDListener {
        /**
         * type is 0 for a plain keystroke and 1 for Done, as set in onCreateViewHolder.
         */
        fun onEdit(position: Int, content: String, type: Int)
        fun onCancel()
        fun onComplete(position: Int)
        fun onMove(fromPosition: Int, toPosition: Int)
    }

    /**
     * Assigning redraws every row; changes made to the same list in place need their own notify.
     */
    var list: MutableList<NoteDaoBean.QDBean?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: QDListener? = null

    /**
     * The note's colour; with one set the rows use the light text that the editor uses on it.
     */
    var colorBean: ColorBean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The listener swaps the list itself, so the adapter only passes the step on.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        listener?.onMove(fromPosition, toPosition)
    }

    /**
     * Unlike a move, a removal changes the list here and then tells the view.
     */
    override fun removeItem(position: Int) {
        list?.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QDHolder {
        val holder = QDHolder(LayoutInflater.from(context).inflate(R.layout.item_qd, parent, false))
        holder.tick.setOnClickListener {
            // The position is read at click time because the row may have moved since it was
            // created; NO_POSITION during a pending layout is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.onComplete(position)
        }
        // Typing only stores the text (type 0), so the row keeps focus; Done stores it and
        // refreshes the list (type 1), or cancels when the row is blank.
        holder.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val position = holder.bindingAdapterPosition
                // Text set while binding is not reported as an edit.
                if (!holder.binding && position != RecyclerView.NO_POSITION) {
                    listener?.onEdit(position, s.toString(), 0)
                }
            }
        })
        holder.content.setOnEditorActionListener { v, actionId, _ ->
            val position = holder.bindingAdapterPosition
            if (actionId == EditorInfo.IME_ACTION_DONE && position != RecyclerView.NO_POSITION) {
                // Focus leaves the row before either listener call.
                v.clearFocus()
                // Text of only whitespace counts as blank.
                if (v.text.toString().trim().isEmpty()) {
                    listener?.onCancel()
                } else {
                    listener?.onEdit(position, v.text.toString(), 1)
                }
                // Done is consumed here; other actions fall through to the default handling.
                true
            } else {
                false
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: QDHolder, position: Int) {
        val bean = list?.get(position)
        // binding brackets setText, so the TextWatcher skips the text filled in from the list.
        holder.binding = true
        holder.content.setText(bean?.qdContent)
        holder.binding = false
        // A null bean shows an empty, unticked row.
        holder.tick.isChecked = bean?.isDui == true
        // A ticked entry is struck through.
        holder.content.paintFlags = if (bean?.isDui == true) {
            holder.content.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Only the strike bit is cleared, keeping the other paint flags; a recycled holder may
            // still carry it from a ticked row.
            holder.content.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // Set on every bind so a recycled row never keeps the other colour.
        holder.content.setTextColor(
            ContextCompat.getColor(context, if (colorBean != null) R.color.white else R.color.notes_text_dark)
        )
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    class QDHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tick: CheckBox = itemView.findViewById(R.id.cb_qd)
        val content: EditText = itemView.findViewById(R.id.et_qd)
        /**
         * True only while onBindViewHolder is setting the text.
         */
        var binding = false
    }
}
