/*
 * Lists children, each row showing its title above a nested vertical list of that child's
 * sections. Each bind builds a new layout manager and, when sections exist, a new
 * RvAdapterOfSecsions, so a recycled row's inner list is rebuilt every time.
 */
package com.android.a007_31.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.bean.Children

class RvAdapterOfChildren(val context: Context, val data: List<Children>) : RecyclerView.Adapter<RvAdapterOfChildren.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // With a null parent, the layout_ width and height of item_children's root are not
        // applied, and the RecyclerView supplies default params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_children, null)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvPTitle.text = data[position].title
        holder.rvSections.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A nested adapter is attached only when sections is non-null and has at least one entry;
        // otherwise the row drops the adapter of the child it showed before.
        if (data[position].sections != null && data[position].sections!!.isNotEmpty()) {
            holder.rvSections.adapter = RvAdapterOfSecsions(context, data[position].sections!!)
        } else {
            holder.rvSections.adapter = null
        }
    }

    /**
     * Looks up the title and the inner list once per row view so later binds reuse them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvPTitle: TextView = view.findViewById(R.id.tvPTitle)
        var rvSections: RecyclerView = view.findViewById(R.id.rvSections)
    }
}
