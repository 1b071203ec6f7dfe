/*
 * Shows guide categories, each with a logo, a two-line label and a two-column grid of its pages.
 * Tapping a page starts PageActivity with that Page and the cname passed to the constructor. Two
 * private lookups, covering the same eight codes, map category_type to the logo and the label.
 */
package com.android.a007_31.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.android.a007_31.R
import com.android.a007_31.activity.PageActivity
import com.android.a007_31.bean.GLDetailsBean
import com.android.a007_31.bean.Page
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfGLDetails(data: MutableList<GLDetailsBean>, val cname: String) : BaseQuickAdapter<GLDetailsBean, BaseViewHolder>(R.layout.item_gonglue_details, data) {
    override fun convert(helper: BaseViewHolder?, item: GLDetailsBean?) {
        val view1 = helper!!.getView<ImageView>(R.id.ivLogo)
        view1.setImageResource(getLogo(item!!.category_type))
        helper.setText(R.id.tvTableName, getTableName(item.category_type))
        val rvTitle = helper.getView<RecyclerView>(R.id.rvTitle)
        // Two page titles per grid row.
        rvTitle.layoutManager = GridLayoutManager(mContext, 2)
        val adapter = RvAdapterOfGLTable(item.pages)
        // The clicked Page comes from the inner adapter passed to the callback, so the position
        // always matches the grid that was tapped.
        adapter.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val page = adapter.getItem(position) as Page
                PageActivity.start(mContext, page, cname)
            }
        }
        rvTitle.adapter = adapter
    }

    private fun getTableName(category_type: Int): String {
        // Codes other than 0, 1, 2, 3, 5, 7, 8 and 11 fall through the when and keep this empty
        // label; category_type 4, for example, gives a row with a logo but no text.
        var tableName = ""
        when (category_type) {
            0 -> tableName = "概览\nOverview"
            1 -> tableName = "出行须知\nNote"
            2 -> tableName = "如何到达\nArrive"
            3 -> tableName = "当地交通\nTraffic"
            5 -> tableName = "娱乐\nEntertainment"
            7 -> tableName = "美食\nFood"
            8 -> tableName = "购物\nShopping"
            11 -> tableName = "其他\nOther"
        }
        return tableName
    }

    private fun getLogo(category_type: Int): Int {
        // Starting at gailan means unknown codes, such as 6, still show an image; code 0 maps to
        // the same resource explicitly.
        var logoRes: Int = R.mipmap.gailan
        when (category_type) {
            0 -> logoRes = R.mipmap.gailan
            1 -> logoRes = R.mipmap.lvxingdi
            2 -> logoRes = R.mipmap.daoda
            3 -> logoRes = R.mipmap.jiaotong
            5 -> logoRes = R.mipmap.yule
            7 -> logoRes = R.mipmap.meishi
            8 -> logoRes = R.mipmap.gouwu
            11 -> logoRes = R.mipmap.qita
        }
        return logoRes
    }

}
