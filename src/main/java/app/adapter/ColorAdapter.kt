package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.home.ColorBean

/**
 * Grid cell that shows one colour swatch, with a tick on the marked entry.
 */
class ColorAdapter : BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.item_color) {

    override fun convert(holder: BaseViewHolder, item: ColorBean) {
        // The swatch uses colorRadisId, while cards use colorBgId.
        holder.setImageResource(R.id.iv_color, item.colorRadisId)
        // Only true shows the tick.
        holder.setVisible(R.id.tv_color_check, item.isSelector == true)
    }
}
