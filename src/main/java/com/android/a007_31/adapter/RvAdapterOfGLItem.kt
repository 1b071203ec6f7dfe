/*
 * Binds a destination card with image and names plus four text buttons, each starting a different
 * activity for this item's id. GongLueDetailsActivity, GLXingChengActivity and LXLListActivity
 * also get the Chinese name; ZhuanTiActivity gets only the id.
 */
package com.android.a007_31.adapter

import android.widget.ImageView
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.activity.GLXingChengActivity
import com.android.a007_31.activity.GongLueDetailsActivity
import com.android.a007_31.activity.LXLListActivity
import com.android.a007_31.activity.ZhuanTiActivity
import com.android.a007_31.bean.GongLueItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfGLItem(data: MutableList<GongLueItem>) : BaseQuickAdapter<GongLueItem, BaseViewHolder>(R.layout.item_gonglue_activity, data) {
    override fun convert(helper: BaseViewHolder?, item: GongLueItem?) {
        val ivImg = helper!!.getView<ImageView>(R.id.ivImg)
        Glide.with(mContext).load(item!!.image_url).placeholder(R.mipmap.zhanwei).fitCenter().into(ivImg)
        helper.setText(R.id.tvZName,item.name_zh_cn)
        helper.setText(com.hqlygl.R.id.tvEName,item.name_en)
        // Listeners are set again on each bind, so a recycled row's buttons capture the item now
        // shown rather than the one it held before.
        helper.getView<TextView>(R.id.tvGl).setOnClickListener {
            GongLueDetailsActivity.start(mContext,item.id,item.name_zh_cn)
        }
        helper.getView<TextView>(R.id.tvXc).setOnClickListener {
            GLXingChengActivity.start(mContext,item.id,item.name_zh_cn)
        }
        helper.getView<TextView>(R.id.tvLxd).setOnClickListener {
            LXLListActivity.start(mContext,item.id,item.name_zh_cn)
        }
        helper.getView<TextView>(R.id.tvZt).setOnClickListener {
            ZhuanTiActivity.start(mContext,item.id)
        }
    }
}
