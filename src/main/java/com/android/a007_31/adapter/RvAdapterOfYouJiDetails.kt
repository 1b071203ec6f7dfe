/*
 * Binds each TripDay to an item_youji_details row with a header label and a nested vertical
 * RecyclerView of its nodes. A row shows its header only at position 0 or when its title differs
 * from the previous item's title. The row's itemView is tagged with a companion constant so that
 * tag readers can tell first-header, new-header and no-header rows apart. scrollToPosition stores
 * an outer row and an inner index, then rebinds every row, and the matching row scrolls its inner
 * list.
 */
package com.android.a007_31.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.bean.TripDay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfYouJiDetails(data: List<TripDay>) :
    BaseQuickAdapter<TripDay, BaseViewHolder>(R.layout.item_youji_details, data) {

    /**
     * Outer row whose nested list is scrolled; index2 is the position inside that list. Both start
     * at 0, so row 0 scrolls to its first node.
     */
    private var index1: Int = 0
    private var index2: Int = 0

    companion object {
        const val FIRST_STICKY_VIEW = 1
        const val HAS_STICKY_VIEW = FIRST_STICKY_VIEW + 1
        const val NONE_STICKY_VIEW = HAS_STICKY_VIEW + 1
    }

    override fun convert(helper: BaseViewHolder?, item: TripDay?) {

        var title = "DAY" + item!!.day + "/" + item.trip_date

        val tvStickyHeader = helper!!.getView<TextView>(R.id.tv_sticky_header_view)
        if (helper.position == 0) {
            tvStickyHeader.visibility = View.VISIBLE
            tvStickyHeader.text = title
            helper.itemView.tag = FIRST_STICKY_VIEW
        } else if (!TextUtils.equals(
                title,
                "DAY" + data[helper.position - 1].day + "/" + data[helper.position - 1].trip_date
            )
        ) {
            tvStickyHeader.visibility = View.VISIBLE
            tvStickyHeader.text = title
            helper.itemView.tag = HAS_STICKY_VIEW
        } else {
            tvStickyHeader.visibility = View.GONE
            helper.itemView.tag = NONE_STICKY_VIEW
        }

        // Every row carries its title, including rows whose header is hidden.
        helper.itemView.contentDescription = title

        val recyclerView = helper.getView<RecyclerView>(com.hqlygl.R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val nodes = item.nodes
        recyclerView.adapter = RvAdapterOfNodes(nodes!!)

        if (index1 == helper.position) {
            recyclerView.scrollToPosition(index2)
        }
    }

    fun scrollToPosition(index1: Int, index2: Int) {
        this.index2 = index2
        this.index1 = index1
        notifyDataSetChanged()
    }


}
