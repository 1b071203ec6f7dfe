package com.android.a007_31.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfDiQu
import com.android.a007_31.bean.DestinationXXXXX
import com.tortalia.basemodle.LazyLoadFragment

/**
 * One tab of the region picker. The regions are kept in a field, since the bean cannot go into
 * the arguments bundle.
 */
class DiQuFragment : LazyLoadFragment() {

    private var list: MutableList<DestinationXXXXX> = mutableListOf()

    override fun layoutId(): Int {
        return R.layout.fragment_di_qu
    }

    override fun lazyLoad() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = RvAdapterOfDiQu(activity!!, list)
        // A tap on a region opens or closes its city list.
        adapter.setOnItemClickListener { _, _, position ->
            val item = list[position]
            item.isOpen = !item.isOpen
            adapter.notifyItemChanged(position)
        }
        recyclerView.adapter = adapter
    }

    companion object {
        fun newInstance(title: String, list: List<DestinationXXXXX>): DiQuFragment {
            val fragment = DiQuFragment()
            fragment.list = list.toMutableList()
            return fragment
        }
    }
}
