/*
 * Renders each AttractionTripTag as a titled block whose nested content is inflated by hand. For
 * each attraction content it adds an attraction_contents view and formats the description with
 * TextUtil.makeTextBlod. Inside that view, it adds one item_iv view per note, showing the note's
 * description and photo. Rows are recycled, so the container is emptied on every bind before it is
 * rebuilt.
 */
package com.android.a007_31.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.bean.AttractionTripTag
import com.android.a007_31.util.TextUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfZhanDianHeader(data: List<AttractionTripTag>) :
    BaseQuickAdapter<AttractionTripTag, BaseViewHolder>(R.layout.attraction_trip_tags, data) {

    override fun convert(helper: BaseViewHolder?, item: AttractionTripTag?) {
        helper!!.setText(R.id.tvName, item!!.name)
        val llContents = helper.getView<LinearLayout>(R.id.llContents)
        // Clears views from the item this row showed before; otherwise content blocks would
        // accumulate on each rebind.
        llContents.removeAllViews()

        if (item.attraction_contents != null && !item.attraction_contents!!.isEmpty()) {
            for (i in 0 until item.attraction_contents!!.size) {
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.attraction_contents, null)
                llContents.addView(inflate)

                val tvDescription = inflate.findViewById<TextView>(com.hqlygl.R.id.tvDescription)
                val description = item.attraction_contents!![i].description
                TextUtil.makeTextBlod(description, tvDescription)

                // Each content view has its own llNotes container, filled only when that content
                // has a non-empty notes list.
                val llNotes = inflate.findViewById<LinearLayout>(R.id.llNotes)
                if (item.attraction_contents!![i].notes != null && !item.attraction_contents!![i].notes!!.isEmpty()) {
                    for (j in 0 until item.attraction_contents!![i].notes!!.size) {
                        val inflate2 = LayoutInflater.from(mContext).inflate(R.layout.item_iv, null)
                        llNotes.addView(inflate2)

                        val iv = inflate2.findViewById<ImageView>(R.id.ivPhoto)
                        val tvDes = inflate2.findViewById<TextView>(R.id.tvDes)
                        tvDes.text = item.attraction_contents!![i].notes!![j].description
                        // The Glide load is posted to the ImageView's message queue, so it runs
                        // after the view has been attached to the hierarchy; fitCenter then scales
                        // the photo to the view.
                        iv.post(object : Runnable {
                            override fun run() {
                                // Notes with a null or empty photo_url get no load, so only their
                                // description appears.
                                if (!TextUtils.isEmpty(item.attraction_contents!![i].notes!![j].photo_url)) {
                                    Glide.with(mContext)
                                        .load(item.attraction_contents!![i].notes!![j].photo_url)
                                        .fitCenter()
                                        .into(iv)
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
