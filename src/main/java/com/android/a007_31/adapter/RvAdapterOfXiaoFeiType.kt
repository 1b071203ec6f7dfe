/*
 * Binds XiaoFeiTypeBean items to item_xiaofei_type rows and marks one row as selected. The
 * selected row shows the item's xzDrawable with click_color text. Every other row shows
 * wxzDrawable with c_383838 text. updateIndex moves the selection and redraws all rows.
 */
package com.android.a007_31.adapter

import android.widget.ImageView
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.bean.XiaoFeiTypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfXiaoFeiType(data: List<XiaoFeiTypeBean>) :
    BaseQuickAdapter<XiaoFeiTypeBean, BaseViewHolder>(R.layout.item_xiaofei_type, data) {

    /**
     * Adapter position of the selected row; it starts at 0, so the first row is selected before
     * any call to updateIndex.
     */
    var checkIndex = 0
    val xzColor = R.color.click_color
    val wxzColor = R.color.c_383838

    override fun convert(helper: BaseViewHolder?, item: XiaoFeiTypeBean?) {
        val ivType = helper!!.getView<ImageView>(R.id.ivType)
        val tvType = helper.getView<TextView>(R.id.tvType)

        if (checkIndex == helper.position) {
            ivType.setImageResource(item!!.xzDrawable)
            tvType.setTextColor(mContext.resources.getColor(xzColor))
        } else {
            ivType.setImageResource(item!!.wxzDrawable)
            tvType.setTextColor(mContext.resources.getColor(wxzColor))
        }
        tvType.setText(item.typeName)
    }

    fun updateIndex(checkIndex: Int) {
        this.checkIndex = checkIndex
        // Every row is rebound, so both the old and the new selection get their new image and
        // colour.
        notifyDataSetChanged()
    }
}
