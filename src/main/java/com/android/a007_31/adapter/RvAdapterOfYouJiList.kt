package com.android.a007_31.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.android.a007_31.R
import com.android.a007_31.bean.AttractionTrip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfYouJiList(data: List<AttractionTrip>) :
    BaseQuickAdapter<AttractionTrip, BaseViewHolder>(R.layout.attraction_content_1, data) {

    override fun convert(helper: BaseViewHolder?, item: AttractionTrip?) {

        helper!!.setText(com.hqlygl.R.id.tvDescription, item!!.comment)
        val rvImg = helper.getView<RecyclerView>(R.id.rvImg)
        // The horizontal image list is given a layout manager and adapter only when notes is
        // non-null and non-empty; otherwise it drops the adapter of the item it showed before.
        if (item.notes != null && !item.notes!!.isEmpty()) {
            rvImg.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val adapter = RvAdapterOfPicText(item.notes!!)
            rvImg.adapter = adapter
        } else {
            rvImg.adapter = null
        }
    }
}
