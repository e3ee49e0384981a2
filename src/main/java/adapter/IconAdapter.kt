package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.home.IconBean

/**
 * Grid cell that shows one sticker.
 */
class IconAdapter : BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_icon) {

    override fun convert(holder: BaseViewHolder, item: IconBean) {
        // iconId must be a drawable resource id, as setImageResource expects.
        holder.setImageResource(R.id.iv_icon, item.iconId)
    }
}
