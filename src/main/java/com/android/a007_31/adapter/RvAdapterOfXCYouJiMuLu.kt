/*
 * Lists the days of a trip plan as a table of contents. Each day row gets a title and a divider,
 * plus one inflated mulu_item child per plan node, placed in llRoot. Clicks go to
 * ClickItemCallBack as (day position, node index). Both a day's title and its first node report
 * node index 0.
 */
package com.android.a007_31.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.bean.PlanDay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfXCYouJiMuLu(data: List<PlanDay>,val callBack: ClickItemCallBack) :
    BaseQuickAdapter<PlanDay, BaseViewHolder>(R.layout.item_youji_mulu, data) {
    override fun convert(helper: BaseViewHolder?, item: PlanDay?) {

        // Title is "DAY" plus the 1-based position and the first node's destination, if there is a
        // node; e.g. position 0 gives "DAY1…", or "DAY1" for a day without nodes.
        helper!!.setText(R.id.tvName,"DAY".plus(helper.position+1)+""+(item!!.plan_nodes?.firstOrNull()?.destination?.name_zh_cn ?: ""))
        helper.getView<TextView>(R.id.tvName).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The position is read when the click happens, not captured at bind time.
                callBack.clickItem(helper.position,0)
            }

        })
        // The last day hides its divider line; the others show it.
        if(helper.position==itemCount-1){
            helper.getView<View>(R.id.viewLine).visibility = View.GONE
        }else{
            helper.getView<View>(R.id.viewLine).visibility = View.VISIBLE
        }

        val llRoot:LinearLayout = helper.getView(R.id.llRoot)
        // Holders are reused, so earlier children must be cleared, or one day's nodes would pile
        // onto another's.
        llRoot.removeAllViews()
        if(item.plan_nodes!=null&&item.plan_nodes.isNotEmpty())
            item.plan_nodes.forEachIndexed { index, planNode ->
                val itemView = LayoutInflater.from(mContext).inflate(R.layout.mulu_item,null)
                llRoot.addView(itemView)
                val tvName:TextView = itemView.findViewById(R.id.tvName)
                tvName.text = planNode.entry_name
                // The last node of a day hides its own divider, like the last day row above.
                if(index==item.plan_nodes.size-1){
                    itemView.findViewById<View>(R.id.viewLine).visibility = View.GONE
                }
                itemView.setOnClickListener(object :View.OnClickListener{

                    override fun onClick(v: View?) {
                        // index is the node's place in plan_nodes, captured per child view when it
                        // is bound.
                        callBack.clickItem(helper.position,index)
                    }

                })
            }
    }

    /**
     * index1 is the day's adapter position and index2 is a node index within that day.
     */
    interface ClickItemCallBack{

        fun clickItem(index1:Int,index2:Int)
    }
}
