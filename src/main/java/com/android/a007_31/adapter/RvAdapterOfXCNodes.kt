/*
 * Binds PlanNode items into a row with a name, an image and tips. Tapping the name opens
 * ZhanDianActivity with that node's entry_id and entry_name. The image is loaded fit-centered with
 * a placeholder. The tips text is handed to TextUtil.makeTextBlod along with the TextView.
 */
package com.android.a007_31.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.activity.ZhanDianActivity
import com.android.a007_31.bean.PlanNode
import com.android.a007_31.util.TextUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfXCNodes(data: List<PlanNode>) :
    BaseQuickAdapter<PlanNode, BaseViewHolder>(R.layout.item_plannode, data) {

    /**
     * This annotation only marks the method for API 21 and up for lint; it adds no runtime check.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: BaseViewHolder?, item: PlanNode?) {

        val tvName: TextView = helper!!.getView(R.id.tvName)
        tvName.text = item!!.entry_name
        // The listener is replaced on every bind, so a recycled row opens the node it currently
        // shows.
        tvName.setOnClickListener(object :View.OnClickListener{
            override fun onClick(it: View?) {
                ZhanDianActivity.start(mContext,item.entry_id,item.entry_name)
            }
        })
        val ivImage: ImageView = helper.getView(R.id.ivImage)
        Glide.with(mContext).load(item.image_url).placeholder(R.mipmap.zhanwei).fitCenter()
            .into(ivImage)
        val tvTips:TextView = helper.getView(R.id.tvTips)
        TextUtil.makeTextBlod(item.tips,tvTips)
    }

}
