/*
 * Binds each NoteX into a picture-and-text row: the image is resized to the note's aspect ratio
 * once laid out, the description is set as text, and tapping the picture opens PagerActivity over
 * every note's photo.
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

/**
 * @function 图文
 */
class RvAdapterOfPicAndText(data: List<NoteX>) : BaseQuickAdapter<NoteX, BaseViewHolder>(R.layout.item_pic_text, data) {
    override fun convert(helper: BaseViewHolder?, item: NoteX?) {
        val ivPhoto = helper!!.getView<ImageView>(R.id.ivImg)
        ivPhoto.post {
            // A zero width or height skips resizing, which also avoids dividing by zero; for
            // example, a 400x300 note in a 1000px-wide view gets height 1000*300/400 = 750.
            if ((item!!.height != 0) && (item.width != 0)) {
                val width = ivPhoto.width
                val height = width * item.height / item.width //按比例计算图片高度
                val lp = ivPhoto.layoutParams
                lp.width = width
                lp.height = height
                ivPhoto.layoutParams = lp
            }
            Glide.with(mContext).load(item.photo_url).placeholder(R.mipmap.zhanwei).into(ivPhoto)
        }
        ivPhoto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val urls = ArrayList<String>()
                val descriptions = ArrayList<String>()
                // URLs and descriptions are collected for the whole list in order, so
                // helper.position indexes the tapped photo within them.
                for (note in data) {
                    urls.add(note.photo_url)
                    descriptions.add(note.description)
                }
                PagerActivity.start(mContext, urls, descriptions, helper.position)
            }
        })
        helper.setText(R.id.tvText, item!!.description)
    }
}
