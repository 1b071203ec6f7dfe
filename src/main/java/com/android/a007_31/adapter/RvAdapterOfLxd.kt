/*
 * Binds each LXDBean into an item_lxd row: the name, user score and description as text, the
 * trip-note count with a 篇游记 suffix, and the cover image loaded by Glide with fitCenter.
 */
package com.android.a007_31.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.widget.ImageView
import com.android.a007_31.R
import com.android.a007_31.bean.LXDBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfLxd(data: MutableList<LXDBean>) : BaseQuickAdapter<LXDBean, BaseViewHolder>(R.layout.item_lxd, data) {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: BaseViewHolder?, item: LXDBean?) {
        // Both parameters are force-unwrapped here, so a null item throws before any view is set.
        helper!!.setText(R.id.tvName, item!!.name)
        val ivImage = helper.getView<ImageView>(R.id.ivImage)

        // No placeholder is given, unlike the other Glide loads in these adapters.
        Glide.with(mContext)
                .load(item.image_url)
                .fitCenter()
                .into(ivImage);

        helper.setText(R.id.tvCount, item.attraction_trips_count.toString() + "篇游记")
        helper.setText(R.id.tvUserScore, item.user_score)
        helper.setText(com.hqlygl.R.id.tvDescription, item.description)
    }
}
