/*
 * Shows twelve fixed sticker images in a two-column vertical grid and returns the tapped one to
 * the caller. Tapping an item puts that IconBean into the result Intent under "iconBean", sets
 * result code 1001 and closes the screen. The back arrow closes the screen without setting a
 * result.
 */
package com.xt.memo.satisfactory.ui.home

import adapter.IconAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseActivity
import com.xt.memo.satisfactory.utils.StatusBarUtil

/**
 * @Description: icon列表
 */
class SelectIconActivity : BaseActivity() {

    /**
     * 可选择的icon
     */
    private val iconList: ArrayList<IconBean> = arrayListOf(
        IconBean(R.mipmap.sticker_1), IconBean(R.mipmap.sticker_2),
        IconBean(R.mipmap.sticker_3), IconBean(R.mipmap.sticker_4),
        IconBean(R.mipmap.sticker_5), IconBean(R.mipmap.sticker_6),
        IconBean(R.mipmap.sticker_7), IconBean(R.mipmap.sticker_8),
        IconBean(R.mipmap.sticker_9), IconBean(R.mipmap.sticker_10),
        IconBean(R.mipmap.sticker_11),IconBean(R.mipmap.sticker_12))

    /**
     * 初始化页面
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this@SelectIconActivity, findViewById(R.id.rl_top))
        findViewById<TextView>(R.id.tv_title).text = "贴图相册"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rcv_icon).let {
            it.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
            val iconAdapter = IconAdapter()
            it.adapter = iconAdapter
            // The click position is used as an index into iconList, matching the order handed to
            // the adapter here.
            iconAdapter.setNewInstance(iconList)
            iconAdapter.setOnItemClickListener { _, _, position ->
                val intent = Intent()
                // IconBean is Parcelable, which is what allows it to go into the Intent extra.
                intent.putExtra("iconBean",iconList[position])
                // A caller reading this result sees code 1001 with the "iconBean" extra attached.
                setResult(1001,intent)
                finish()
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_select_icon
    }

    override fun initData() {
    }
}
