/*
 * Shows regions, each with a nested vertical list of its cities that the region's isOpen flag
 * shows or hides. Tapping a city saves its id, Chinese name and image URL through SPData, then
 * finishes the hosting activity with result code 200.
 */
package com.android.a007_31.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.android.a007_31.R
import com.android.a007_31.bean.ChildrenX
import com.android.a007_31.bean.DestinationXXXXX
import com.android.a007_31.util.SPData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfDiQu(val activity: Activity, data: MutableList<DestinationXXXXX>) : BaseQuickAdapter<DestinationXXXXX, BaseViewHolder>(R.layout.item_diqu, data) {
    override fun convert(helper: BaseViewHolder?, item: DestinationXXXXX?) {

        helper!!.setText(R.id.tvName, item!!.name_zh_cn)
        val rvCity = helper.getView<RecyclerView>(R.id.rvCity)
        rvCity.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // A new city adapter and click listener are made on every bind, so the inner list always
        // matches the current item.children.
        val adapter = RvAdapterOfCity(item.children)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val mItem = adapter.getItem(position) as ChildrenX
                SPData.saveDiQuInfo(mItem.id,mItem.name_zh_cn,mItem.image_url)
                // No Intent data goes with the result, and the choice is read back through SPData.
                activity.setResult(200)
                activity.finish()
            }
        })
        rvCity.adapter = adapter
        val iv = helper.getView<ImageView>(R.id.ivTag)

        // This adapter only reads isOpen; to expand or collapse a region, update the item's flag
        // and rebind the row.
        if (item.isOpen) {
            iv.setImageResource(R.mipmap.gengduo_open)
            rvCity.visibility = View.VISIBLE
        } else {
            iv.setImageResource(R.mipmap.gengduo_close)
            rvCity.visibility = View.GONE
        }
    }
}
