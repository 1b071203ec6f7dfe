/*
 * Binds destination cards with a Glide-loaded image, the Chinese and English names, and a point
 * count.
 */
package com.android.a007_31.adapter

import android.widget.ImageView

import com.android.a007_31.R
import com.android.a007_31.bean.DestinationX
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfGLDiQu(data: List<DestinationX>) : BaseQuickAdapter<DestinationX, BaseViewHolder>(R.layout.item_gonglue_diqu, data) {
    override fun convert(helper: BaseViewHolder?, item: DestinationX?) {
        val ivImg = helper!!.getView<ImageView>(R.id.ivImg)
        // The placeholder shows until the image loads, and fitCenter scales it to fit without
        // cropping.
        Glide.with(mContext).load(item!!.image_url).placeholder(R.mipmap.zhanwei).fitCenter().into(ivImg)
        helper.setText(R.id.tvZName,item.name_zh_cn)
        helper.setText(com.hqlygl.R.id.tvEName,item.name_en)
        // poi_count is turned into text with a fixed suffix after it, so 12 gives "12" followed by
        // the suffix.
        helper.setText(R.id.tvDiQuNum,""+item.poi_count+"旅行地")
    }
}
