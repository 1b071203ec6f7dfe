/*
 * Builds a table of contents. Each TripDay becomes a DAY row followed by one inflated mulu_item
 * view per node, showing that node's entry_name. Tapping the day title reports the pair (day
 * position, 0) through ClickItemCallBack. Tapping a node reports the pair (day position, node
 * index). These pairs match the arguments of RvAdapterOfYouJiDetails.scrollToPosition.
 */
package com.android.a007_31.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.bean.TripDay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfYouJiMuLu(data: List<TripDay>, val callBack: ClickItemCallBack) :
    BaseQuickAdapter<TripDay, BaseViewHolder>(R.layout.item_youji_mulu, data) {

    interface ClickItemCallBack {
        fun clickItem(index1: Int, index2: Int)
    }

    override fun convert(helper: BaseViewHolder?, item: TripDay?) {
        val title = "DAY" + item!!.day
        helper!!.setText(R.id.tvName, title)

        helper.getView<TextView>(R.id.tvName).setOnClickListener {
            callBack.clickItem(helper.position, 0)
        }

        // The last day row hides its separator line; the others show it.
        if (helper.position == itemCount - 1) {
            helper.getView<View>(R.id.viewLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.viewLine).visibility = View.VISIBLE
        }

        val llRoot = helper.getView<LinearLayout>(R.id.llRoot)
        // Rows are recycled, so node views left from a previously bound day are removed first;
        // without this they would pile up.
        llRoot.removeAllViews()
        if (item.nodes != null && !item.nodes.isEmpty()) {
            for (i in 0 until item.nodes!!.size) {
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.mulu_item, null)
                llRoot.addView(inflate)
                val tvName = inflate.findViewById<TextView>(R.id.tvName)
                tvName.text = item.nodes!![i].entry_name

                // Only the last node's separator is hidden.
                if (i == item.nodes.size - 1) {
                    var viewLine = inflate.findViewById<View>(R.id.viewLine)
                    viewLine.visibility = View.GONE
                }

                inflate.setOnClickListener {
                    // Each listener captures its own i, while helper.position is read when the
                    // click happens.
                    callBack.clickItem(helper.position, i)
                }
            }
        }

    }
}
