/*
 * Binds TuPianBean items into a single image row. After the view is laid out, the image is sized
 * to the view's width and a height that keeps the picture's aspect ratio, then loaded with Glide.
 */
package com.android.a007_31.adapter

import android.widget.ImageView

import com.android.a007_31.R
import com.android.a007_31.bean.TuPianBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfTuPian(data: List<TuPianBean>) :
    BaseQuickAdapter<TuPianBean, BaseViewHolder>(R.layout.item_image_view, data) {

    override fun convert(helper: BaseViewHolder?, item: TuPianBean?) {

        val ivImage: ImageView = helper!!.getView(R.id.ivImage)


        ivImage.post(object : Runnable {
            override fun run() {
                // The image is loaded only when both stored dimensions are non-zero, since they
                // feed the division below.
                if (item != null && item.image_height != 0 && item.image_width != 0) {
                    val newWidth = ivImage.width
                    // Example: a 1000x500 image in a 720px-wide view gets 500*720/1000 = 360px
                    // height.
                    val newHeight = item.image_height * newWidth / item.image_width
                    val layoutParams = ivImage.layoutParams
                    layoutParams.width = newWidth
                    layoutParams.height = newHeight
                    ivImage.layoutParams = layoutParams
                    Glide.with(mContext).load(item.image_url)
                        .into(ivImage)
                }
            }
        })
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
