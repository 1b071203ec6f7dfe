/*
 * Builds each guide-entry row by filling llNotes with one inflated notes_img block per note, each
 * holding an optional photo, an optional description and the entry title. The first row hides its
 * titles, both the row's own and the one in every block. Photo views are sized after layout so
 * their height follows the photo's stored aspect ratio.
 */
package com.android.a007_31.adapter

import android.os.Build
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.bean.Node
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tortalia.basemodle.AndroidUitls

/**
 * 攻略详情adapter
 */
class RvAdapterOfNodes(data: List<Node>) : BaseQuickAdapter<Node, BaseViewHolder>(R.layout.item_node, data) {
    /**
     * Rows are guide entries. Each note of an entry is inflated into llNotes as an image-and-text
     * block, once the blocks of the entry the row showed before are removed.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: BaseViewHolder?, item: Node?) {
        //标题
        val tvBiaoTi = helper!!.getView<TextView>(R.id.tvBiaoTi)
        val llNotes = helper.getView<LinearLayout>(R.id.llNotes)
        //标题
        if (helper.position == 0) {
            // Only row 0 hides the title; every other row shows entry_name.
            tvBiaoTi.visibility = View.GONE
        } else {
            tvBiaoTi.visibility = View.VISIBLE
            tvBiaoTi.text = item!!.entry_name
        }
        //内容
        llNotes.removeAllViews()
        for (note in item!!.notes) {
            // With a null root the inflated view has no layout params; adding it first lets
            // LinearLayout supply defaults, which the cast below needs.
            val imgView = LayoutInflater.from(mContext).inflate(R.layout.notes_img, null)
            llNotes.addView(imgView)

            val layoutPa = imgView.layoutParams as LinearLayout.LayoutParams
            // Separates stacked note blocks with a bottom margin of 10f passed through
            // AndroidUitls.dip2px.
            layoutPa.bottomMargin = AndroidUitls.dip2px(mContext, 10f)
            imgView.layoutParams = layoutPa

            //图片
            val image = imgView.findViewById<ImageView>(R.id.image)
            // A URL counts as present only when it is non-null, non-empty and not the literal text
            // "null"; otherwise the image view is hidden.
            if (note.photo?.url != null && !TextUtils.isEmpty(note.photo.url) && "null" != note.photo.url) {
                // Deferred with post so that measuredWidth is read after the view has been laid
                // out.
                image.post {
                    val layp = image.layoutParams
                    val imgWidth = image.measuredWidth
                    // Height keeps the photo's aspect ratio, e.g. width 1080 with an 800x600
                    // source gives 1080*600/800 = 810. A stored width of 0 keeps the placeholder's
                    // height.
                    val imgHeight = if (note.photo.image_width == 0) layp.height else imgWidth * note.photo.image_height / note.photo.image_width
                    layp.width = imgWidth
                    layp.height = imgHeight
                    image.layoutParams = layp
                    Glide.with(mContext).load(note.photo.url).placeholder(R.mipmap.zhanwei).fitCenter().into(image)
                }
            } else {
                image.visibility = View.GONE
            }
            //描述
            val text = imgView.findViewById<TextView>(R.id.text)
            // The same literal "null" check applies, but an empty description is still shown.
            if (note.description != null && "null" != note.description) {
                text.text = note.description
            } else {
                text.visibility = View.GONE
            }
            //标题
            val biaoTi = imgView.findViewById<TextView>(R.id.tvBiaoTi)
            biaoTi.text = item.entry_name
            if (helper.position == 0) {
                biaoTi.visibility = View.GONE
            }
        }

    }
}
