/*
 * Fills each itinerary row of item_gl_xingcheng from a XingChengBean: the day and destination
 * counts get Chinese unit suffixes, the name and description go in as text, and Glide loads the
 * cover into ivImage, showing zhanwei until it arrives.
 */
package com.android.a007_31.adapter

import android.widget.ImageView
import com.android.a007_31.R
import com.android.a007_31.bean.XingChengBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfGLXingCheng(data: MutableList<XingChengBean>) : BaseQuickAdapter<XingChengBean, BaseViewHolder>(R.layout.item_gl_xingcheng, data) {
    /**
     * Both arguments are asserted non-null, so a null from the base adapter throws here.
     */
    override fun convert(helper: BaseViewHolder?, item: XingChengBean?) {
        helper!!.setText(R.id.tvShiJian, "" + item!!.plan_days_count + "天")
        helper.setText(R.id.tvLvYD, item.plan_nodes_count.toString() + "个旅行地")
        helper.setText(R.id.tvName, item.name)
        helper.setText(com.hqlygl.R.id.tvDescription, item.description)

        val ivImage = helper.getView<ImageView>(R.id.ivImage)

        Glide.with(mContext).load(item.image_url)
                .placeholder(R.mipmap.zhanwei)
                .fitCenter()
                .into(ivImage);
    }
}
