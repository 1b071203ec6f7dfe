/*
 * Binds NoteX items into an image-and-caption row. Once the image view is laid out, its height is
 * set to 150dp and its width is scaled to keep the photo's aspect ratio, then Glide loads the
 * photo. Tapping the image builds parallel lists of every item's photo_url and description from
 * the adapter's current data, and opens PagerActivity at the tapped row's position.
 */
package com.android.a007_31.adapter

import android.view.View
import android.widget.ImageView

import com.android.a007_31.R
import com.android.a007_31.activity.PagerActivity
import com.android.a007_31.bean.NoteX
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tortalia.basemodle.AndroidUitls

import java.util.ArrayList

class RvAdapterOfPicText(data: List<NoteX>) :
    BaseQuickAdapter<NoteX, BaseViewHolder>(R.layout.item_iv, data) {

    override fun convert(helper: BaseViewHolder?, item: NoteX?) {
        val ivPhoto: ImageView = helper!!.getView(R.id.ivPhoto)
        // The sizing and the load run in a posted Runnable, on a later pass of the UI thread's
        // queue rather than during binding.
        ivPhoto.post(object : Runnable {
            override fun run() {
                // Both sizes must be non-zero to avoid dividing by zero; otherwise the view keeps
                // its layout's own size and only the load runs.
                if (item!!.height != 0 && item.width != 0) {
                    val newHeight = AndroidUitls.dip2px(mContext, 150f)
                    // Integer math keeps the aspect ratio: a 800x600 photo with newHeight 300px
                    // gives 800*300/600 = 400px wide.
                    val newWidth = item.width * newHeight / item.height
                    val layoutParams = ivPhoto.layoutParams
                    layoutParams.width = newWidth
                    layoutParams.height = newHeight
                    ivPhoto.layoutParams = layoutParams
                }
                Glide.with(mContext).load(item.photo_url).placeholder(R.mipmap.zhanwei)
                    .into(ivPhoto)
            }

        })
        ivPhoto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                val imgs = ArrayList<String>()
                val txts = ArrayList<String>()
                data.forEach {
                    imgs.add(it.photo_url)
                    txts.add(it.description)
                }
                // The lists are in data order, so the holder's position is also the tapped photo's
                // index in imgs.
                PagerActivity.start(mContext, imgs, txts, helper.position)
            }
        })
        helper.setText(R.id.tvDes, item!!.description)
    }
}
