/*
 * Plain RecyclerView adapter over Section items. Each row shows a title and a description whose
 * '#'-delimited segments are styled bold. It also shows a horizontal nested list of photos through
 * RvAdapterOfPhotos. The nested list is hidden when a section has no photos.
 */
package com.android.a007_31.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.bean.Section

class RvAdapterOfSecsions(val context:Context,val data:List<Section>):RecyclerView.Adapter<RvAdapterOfSecsions.MyViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.include_children,parent,false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvCTitle.text = data[position].title
        //描述文本加粗
        val description = data[position].description
        // Odd-indexed pieces are the text between a pair of '#' marks, e.g. "a#bc#d" splits into
        // ["a","bc","d"], and only "bc" is bolded.
        val split = description.split("#")
        if (split.size>0) {
            // Spans are set on the full description, so the '#' characters stay in the shown text.
            val spanBuilder = SpannableStringBuilder(description)
            var counter = 0;
            // The segment's own offset in the description: the segments before it, each with its '#'.
            var start = 0
            split.forEach {
                if (counter % 2 == 1) {
                    spanBuilder.setSpan(
                        TextAppearanceSpan(null, Typeface.BOLD, 0, null, null),
                        start,
                        it.length + start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The +1 steps over the '#' that split() removed; in "a#bc#d", "bc" starts at
                // 0+1+1 = 2 and its span covers 2 to 4.
                start += it.length + 1
                counter++
            }
            holder.tvDescription.text = spanBuilder
        }else{
            holder.tvDescription.text = description
        }
        // A null or empty photo list falls through to the GONE below, which also hides a nested
        // list left visible by a recycled holder.
        if(data[position].photos!=null)
            data[position].photos!!.let {
                if (it.isNotEmpty()) {
                    holder.rvImg.visibility = View.VISIBLE
                    // A fresh layout manager and nested adapter are made on every bind of a
                    // section with photos.
                    holder.rvImg.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                    holder.rvImg.adapter = RvAdapterOfPhotos(it)
                    // Returning here skips the GONE below, keeping the nested list visible.
                    return
                }
            }
        holder.rvImg.visibility = View.GONE
    }


     class MyViewHolder(view:View):RecyclerView.ViewHolder(view){
        val tvCTitle: TextView = view.findViewById(R.id.tvCTitle)
        /**
         * This view id is resolved through com.hqlygl.R, not this package's R.
         */
        val tvDescription:TextView = view.findViewById(com.hqlygl.R.id.tvDescription)
        val rvImg:RecyclerView = view.findViewById(R.id.rvImg)
    }
}
