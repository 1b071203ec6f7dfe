/*
 * Binds XiaoFeiJiLuBean records into rows that BaseItemDraggableAdapter can make draggable. Each
 * bean field is copied straight into its own view: the type icon, type name, detail, amount,
 * currency display and time.
 */
package com.android.a007_31.adapter

import android.widget.ImageView

import com.android.a007_31.R
import com.android.a007_31.bean.XiaoFeiJiLuBean
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfXiaoFeiJiLu(data: List<XiaoFeiJiLuBean>) :
    BaseItemDraggableAdapter<XiaoFeiJiLuBean, BaseViewHolder>(R.layout.item_xiaofei_jilu, data) {
    override fun convert(helper: BaseViewHolder?, item: XiaoFeiJiLuBean?) {

        val ivTypeDrawable: ImageView = helper!!.getView(R.id.ivTypeDrawable)
        // type_drawable is used as a drawable resource id.
        ivTypeDrawable.setImageResource(item!!.type_drawable)
        helper.setText(R.id.tvTypeName,item.type_name)
        helper.setText(R.id.tvMingXi,item.ming_xi)
        helper.setText(R.id.tvJinE,item.jin_e)
        // This view id is resolved through com.hqlygl.R, not this package's R.
        helper.setText(com.hqlygl.R.id.tvDisplay,item.currency_display)
        helper.setText(R.id.tvTime,item.time)
    }
}
