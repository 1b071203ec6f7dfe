package com.android.a007_31.adapter

import android.widget.ImageView

import com.android.a007_31.R
import com.android.a007_31.bean.ChildrenX
import com.android.a007_31.util.SPData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * City rows inside a region; the city whose id equals the saved region id gets the selected mark,
 * the others none.
 */
class RvAdapterOfCity (data: List<ChildrenX>) : BaseQuickAdapter<ChildrenX, BaseViewHolder>(R.layout.item_city, data) {
    override fun convert(helper: BaseViewHolder?, item: ChildrenX?) {
        helper!!.setText(R.id.tvName,item!!.name_zh_cn)
        val ivTag = helper.getView<ImageView>(R.id.ivTag)
        if(SPData.getDiQuId()==item.id){
            ivTag.setImageResource(R.mipmap.xuanzhong)
        }else{
            ivTag.setImageDrawable(null)
        }
    }
}
