/*
 * Fills each include_iv row with one PhotoX, loading its image_url into ivPhoto through Glide with
 * fitCenter and the zhanwei placeholder shown until the load completes.
 */
package com.android.a007_31.adapter

import android.widget.ImageView
import com.android.a007_31.R
import com.android.a007_31.bean.PhotoX
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @function 图片
 */
class RvAdapterOfPhotos(data: List<PhotoX>) : BaseQuickAdapter<PhotoX, BaseViewHolder>(R.layout.include_iv, data) {
    override fun convert(helper: BaseViewHolder?, item: PhotoX?) {
        val ivPhoto = helper!!.getView<ImageView>(R.id.ivPhoto)
        // The request is bound to the adapter's context.
        val manager = Glide.with(mContext)
        manager.load(item!!.image_url).placeholder(R.mipmap.zhanwei).fitCenter().into(ivPhoto)
    }
}
