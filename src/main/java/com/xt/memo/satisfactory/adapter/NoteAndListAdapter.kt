package com.xt.memo.satisfactory.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.home.NoteDaoBean
import java.text.SimpleDateFormat

/**
 * Cards of the home grid: itemType 1 a note (its text), itemType 2 a checklist (its entries, ticked
 * or not). A card takes the note's colour and sticker, shows its date and, in the "全部" view, its
 * label.
 */
class NoteAndListAdapter : BaseMultiItemQuickAdapter<NoteDaoBean, BaseViewHolder>() {

    /**
     * The label the home screen filters by. With a single label chosen every card carries it, so
     * the label line is shown only under "全部".
     */
    private var label: String = "全部"

    init {
        // Both types share one card layout; convert fills it per type.
        addItemType(1, R.layout.item_note_card)
        addItemType(2, R.layout.item_note_card)
    }

    fun setLabel(label: String) {
        this.label = label
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: NoteDaoBean) {
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.tv_card_content, item.noteContent)
                // Notes show date and time; checklists only the date.
                holder.setText(R.id.tv_card_time, SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(item.createTime))
            }
            2 -> {
                holder.setText(
                    R.id.tv_card_content,
                    item.qd?.filterNotNull()?.joinToString("\n") { (if (it.isDui) "☑ " else "☐ ") + it.qdContent }
                )
                holder.setText(R.id.tv_card_time, SimpleDateFormat("yyyy年MM月dd日").format(item.createTime))
            }
        }

        val colorBean = item.colorBean
        if (colorBean != null) {
            // Background and colours are set in every case because holders are recycled between
            // cards.
            holder.setBackgroundResource(R.id.ll_card, colorBean.colorBgId)
        } else {
            holder.setBackgroundResource(R.id.ll_card, R.drawable.notes_card_bg)
        }
        val textColor = if (colorBean != null) R.color.white else R.color.notes_text_dark
        holder.setTextColorRes(R.id.tv_card_content, textColor)
        holder.setTextColorRes(R.id.tv_card_time, textColor)
        holder.setTextColorRes(R.id.tv_card_label, textColor)

        val iconBean = item.iconBean
        // Hidden when there is no sticker, so a recycled card never shows another note's one.
        holder.setGone(R.id.iv_card_icon, iconBean == null)
        if (iconBean != null) {
            holder.setImageResource(R.id.iv_card_icon, iconBean.iconId)
        }

        val noteLabel = item.noteLabel
        // Also hidden when the note has no label or carries "全部" itself.
        holder.setGone(R.id.tv_card_label, label != "全部" || noteLabel.isNullOrEmpty() || noteLabel == "全部")
        holder.setText(R.id.tv_card_label, noteLabel)
    }
}
