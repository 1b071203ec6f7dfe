/*
 * Binds YouJiBean entries to item_youji cards. Each card has a cover image, a circular user
 * avatar, the user name, the title and a line with the day and photo counts. Glide loads both
 * images. For the cover, a RequestListener reads the drawable's size once it is ready. It then
 * posts a layout change to the ImageView, which runs after the view has been measured and its
 * width is known.
 */
package com.android.a007_31.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.android.a007_31.R
import com.android.a007_31.bean.YouJiBean
import com.android.a007_31.util.GlideCircleTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfYouJi(data: List<YouJiBean>) :
    BaseQuickAdapter<YouJiBean, BaseViewHolder>(R.layout.item_youji, data) {

    override fun convert(helper: BaseViewHolder?, item: YouJiBean?) {
        val ivContent = helper!!.getView<ImageView>(R.id.ivContent)
        Glide.with(mContext)
            .load(item!!.front_cover_photo_url)
            .listener(object : RequestListener<String, GlideDrawable> {
                override fun onResourceReady(
                    resource: GlideDrawable?,
                    model: String?,
                    target: Target<GlideDrawable>?,
                    isFromMemoryCache: Boolean,
                    isFirstResource: Boolean
                ): Boolean {
                    // The drawable's minimum width and height are taken as the image's own size
                    // for the aspect-ratio calculation.
                    val width = resource!!.minimumWidth
                    val height = resource.minimumHeight
                    // Scale the view height so the image keeps its aspect ratio at the view's width
                    ivContent.post(object : Runnable {
                        override fun run() {
                            val ivWidth = ivContent.width
                            val lp: ViewGroup.LayoutParams = ivContent.layoutParams
                            // Multiplying before dividing keeps integer precision. For example, an
                            // 800×600 image in a 400 px wide view gets 600 * 400 / 800 = 300 px of
                            // height.
                            val ivHeight = height * ivWidth / width
                            lp.width = ivWidth
                            lp.height = ivHeight
                            ivContent.layoutParams = lp
                        }
                    })
                    // Returning false lets Glide go on and set the drawable on the ImageView
                    // itself.
                    return false
                }

                override fun onException(
                    e: Exception?,
                    model: String?,
                    target: Target<GlideDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves a failed load to Glide's default handling.
                    return false
                }
            })
            .into(ivContent)


        val ivHeader = helper.getView<ImageView>(R.id.ivHeader)
        Glide.with(mContext)
            .load(item.user.image)
            .fitCenter()
            .transform(GlideCircleTransform(mContext))
            .into(ivHeader)

        helper.setText(R.id.tvUserName, item.user.name)
        helper.setText(R.id.tvTitle, item.name)
        // The text is days, then 天., then photos_count, then 图. For example, 5 days and 32 photos
        // show 5天.32图.
        helper.setText(R.id.tvTimePic, item.days.toString() + "天." + item.photos_count + "图")
    }
}
