/*
 * Shows each destination category as a titled row holding a two-column grid of its destinations.
 * The title comes from getTitleName's mapping of the category code, and tapping a grid cell opens
 * GongLueActivity with that destination's id and Chinese name.
 */
package com.android.a007_31.adapter

import android.view.View
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.android.a007_31.R
import com.android.a007_31.activity.GongLueActivity
import com.android.a007_31.bean.DestinationX
import com.android.a007_31.bean.GongLueBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfGongLue(data: MutableList<GongLueBean>) : BaseQuickAdapter<GongLueBean, BaseViewHolder>(R.layout.item_gonglue, data) {
    override fun convert(helper: BaseViewHolder?, item: GongLueBean?) {
        helper!!.setText(R.id.tvTitleName, getTitleName(item!!.category))

        val rvDiQu = helper.getView<RecyclerView>(com.hqlygl.R.id.rvDiQu)
        rvDiQu.layoutManager = GridLayoutManager(mContext, 2)
        val adapter = RvAdapterOfGLDiQu(item.destinations)
        // The listener receives the adapter typed as BaseQuickAdapter<Any, ...>, so the tapped
        // item is cast back to DestinationX.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val destinationX = adapter.getItem(position) as DestinationX
                GongLueActivity.start(mContext, destinationX.id, destinationX.name_zh_cn)
            }
        })
        rvDiQu.adapter = adapter
    }

    /**
     * Maps the code strings 1, 2, 3, 99 and 999 to fixed region labels; any other code, such as
     * "5", falls through the when and keeps the default 其他地区 (other regions).
     */
    fun getTitleName(category: String): String {
        var titleName = "其他地区"
        when (category) {
            "1" -> {//1是 亚洲
                titleName = "国外.亚洲"
            }
            "2" -> {//2是 欧洲
                titleName = "国外.欧洲"
            }
            "3" -> {//3是美洲，大洋洲，非洲，南极洲
                titleName = "美洲-大洋洲-非洲-南极洲"
            }

            "99" -> {//99是港澳台
                titleName = "国内.港澳台"
            }

            "999" -> {//999是大陆
                titleName = "国内.大陆"
            }
        }
        return titleName
    }

}
