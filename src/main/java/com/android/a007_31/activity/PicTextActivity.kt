/*
 * Shows an attraction trip's notes as a vertical list, with a footer card for the trip itself.
 * Callers pass the trip through start, which keeps it in a companion field rather than in the
 * intent; only the title travels as an extra. onCreate reads that field back, so start must run
 * before the activity is created. The footer shows the cover photo, the trip name and a day and
 * photo count, and tapping the cover opens YouJiActivity for the trip's id.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfPicAndText
import com.android.a007_31.bean.AttractionTrip
import com.bumptech.glide.Glide
import com.tortalia.basemodle.login.BaseActivity
import kotlinx.android.synthetic.main.activity_pic_text.*

class PicTextActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_pic_text
    }

    companion object {
        fun start(context: Context, title: String, att: AttractionTrip) {
            // The trip lives in a companion field, so it lasts only as long as the process and is
            // shared by every instance of this screen.
            mAttractionTrip = att
            val intent: Intent = Intent(context, PicTextActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }

        private val KEY_TITLE = "title"
        private var mAttractionTrip: AttractionTrip? = null
    }

    private lateinit var adapter: RvAdapterOfPicAndText
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the process was recreated, the field is null and the screen closes at once instead of
        // crashing on the reads below.
        if (mAttractionTrip == null) {
            finish()
            return
        }
        msetTitle(intent.getStringExtra(KEY_TITLE))

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = RvAdapterOfPicAndText(mAttractionTrip!!.notes!!)
        var footerView: View = layoutInflater.inflate(R.layout.footer_pic_text, null)
        var ivImage: ImageView = footerView.findViewById(R.id.ivImage)
        Glide.with(this).load(mAttractionTrip!!.trip.front_cover_photo_url).fitCenter().into(ivImage)
        ivImage.setOnClickListener {
            YouJiActivity.start(this@PicTextActivity, mAttractionTrip!!.trip.id)
        }
        var tvName: TextView = footerView.findViewById(R.id.tvName)
        tvName.text = mAttractionTrip!!.trip.name
        var tvDayPic: TextView = footerView.findViewById(R.id.tvDayPic)
        // With days 3 and photos_count 40, this reads "3天|40图".
        tvDayPic.text = "" + mAttractionTrip!!.trip.days + "天|" + mAttractionTrip!!.trip.photos_count + "图"
        adapter.addFooterView(footerView)
        recyclerView.adapter = adapter
    }
}
