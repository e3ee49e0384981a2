package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.home.LabelBean

/**
 * One label per row, the current one highlighted. Given a selectedType (the label dialog), the
 * entry with that name is the current one; without it (the home label row), the entries marked
 * isSelect are.
 */
class LabelAdapter(private val selectedType: String? = null) :
    BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.item_label) {

    override fun convert(holder: BaseViewHolder, item: LabelBean) {
        // A given selectedType always wins, even when it matches no entry, and then nothing is
        // highlighted.
        val selected = if (selectedType != null) item.strLabel == selectedType else item.isSelect
        holder.setText(R.id.tv_label, item.strLabel)
        holder.setBackgroundResource(
            R.id.tv_label,
            if (selected) R.drawable.notes_label_selected else R.drawable.notes_label_normal
        )
        // Background and text colour both follow selected, so a recycled row never keeps the other
        // state.
        holder.setTextColorRes(R.id.tv_label, if (selected) R.color.white else R.color.notes_text_dark)
    }
}
