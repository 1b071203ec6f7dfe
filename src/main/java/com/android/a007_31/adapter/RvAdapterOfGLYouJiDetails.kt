/*
 * Binds each PlanDay into a row that holds a title header and a nested vertical list of that day's
 * nodes. convert builds a DAY title from the row position, decides whether the header shows, and
 * tags the row with one of the companion constants to record that choice. scrollToPosition stores
 * an outer row and an inner index, then rebinds every row so that row's nested list scrolls.
 */
package com.android.a007_31.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.bean.PlanDay
import com.android.a007_31.util.TextUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfGLYouJiDetails(data: MutableList<PlanDay>) : BaseQuickAdapter<PlanDay, BaseViewHolder>(R.layout.item_xc_youji_details, data) {

	/**
	 * Values written to itemView.tag: first row, a row with its header shown, and a row with its
	 * header hidden.
	 */
	companion object {
		const val FIRST_STICKY_VIEW = 1

		const val HAS_STICKY_VIEW = 2

		const val NONE_STICKY_VIEW = 3
	}

	override fun convert(helper: BaseViewHolder?, item: PlanDay?) {
		// The title is the day number (position plus one) followed by the first node's destination
		// name, if the day has a node.
		val titleName = "DAY${helper!!.position + 1}" + "${item!!.plan_nodes?.firstOrNull()?.destination?.name_zh_cn ?: ""}"
		TextUtil.makeTextBlod(item.memo, helper.getView(R.id.tvMemo))

		val tvStickyHeader = helper.getView<TextView>(R.id.tv_sticky_header_view)
		// Row 0 always shows its header.
		if (helper.position == 0) {
			tvStickyHeader.visibility = View.VISIBLE
			tvStickyHeader.text = titleName
			helper.itemView.tag = FIRST_STICKY_VIEW
		} else {

			if (!TextUtils.equals(titleName, "DAY${helper.position - 1}" + "${item.plan_nodes?.firstOrNull()?.destination?.name_zh_cn ?: ""}")) {
				tvStickyHeader.visibility = View.VISIBLE
				tvStickyHeader.text = titleName
				helper.itemView.tag = HAS_STICKY_VIEW
			} else {
				tvStickyHeader.visibility = View.GONE
				helper.itemView.tag = NONE_STICKY_VIEW
			}

		}

		helper.itemView.contentDescription = titleName

		val rv = helper.getView<RecyclerView>(com.hqlygl.R.id.recyclerView)
		rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
		// Each bind makes a new layout manager and node adapter, and a null plan_nodes gives an
		// empty list.
		val mAdapter = RvAdapterOfXCNodes(item.plan_nodes.orEmpty())
		rv.adapter = mAdapter

		// index1 and index2 start at 0, so before any scrollToPosition call, row 0's nested list
		// is scrolled to its first item.
		if (index1==helper.position){
			rv.scrollToPosition(index2)
		}

	}

	private var index2=0;
	private var index1=0;
	fun scrollToPosition(index1: Int,index2: Int) {
		this.index2=index2
		this.index1=index1
		notifyDataSetChanged()
	}
}
