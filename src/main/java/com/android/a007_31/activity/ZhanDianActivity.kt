/*
 * Shows the detail page for one attraction: names, photo and trip counts, description, HTML tips,
 * a header image, trip tags and cards for nearby attractions and hotels. start passes the id and
 * entry name as extras, and onCreate shows the name as the title before any data arrives.
 * getHttpData then requests the attraction JSON by id and, if the activity still exists, hands the
 * Gson-parsed bean to updateUi. updateUi fills the views and sets click handlers that open
 * TuPianActivity, YouJiListActivity or another ZhanDianActivity.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfZhanDianHeader
import com.android.a007_31.bean.ZhanDianBean
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tortalia.basemodle.AndroidUitls
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils

import kotlinx.android.synthetic.main.activity_zhan_dian.*

import okhttp3.ResponseBody

class ZhanDianActivity : AppCompatActivity() {

    companion object {
        const val KEY_ID = "id"
        const val KEY_ENTRY_NAME = "entry_name"

        fun start(context: Context, id: Int, entry_name: String) {
            val intent = Intent(context, ZhanDianActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_ENTRY_NAME, entry_name)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zhan_dian)

        tv_title.text = intent.getStringExtra(KEY_ENTRY_NAME)

        iv_back.setOnClickListener {
            finish()
        }

        getHttpData()
    }

    private fun getHttpData() {
        // An id of 0, also the default for a missing extra, skips the request and leaves only the
        // title and back button working.
        val id = intent.getIntExtra(KEY_ID, 0)

        if (id != 0) {
            var url = "http://chanyouji.com/api/attractions/$id.json"

            RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
                override fun onHandleNext(t: ResponseBody?) {
                    // The whole body is read into a string before parsing, and the !! requires the
                    // observer to pass a non-null body.
                    var res = t!!.string()
                    var gson = Gson()
                    var zhanDianBean = gson.fromJson(res, ZhanDianBean::class.java)
                    // Nothing is shown once the user has left the screen.
                    if (!isDestroyed) updateUi(zhanDianBean)
                }
            })
        }
    }

    private fun updateUi(zhanDianBean: ZhanDianBean?) {
        // A null bean, which Gson returns for an empty body, leaves the layout as it was inflated.
        if (zhanDianBean != null) {
            tvCName.text = zhanDianBean.name_zh_cn
            tvEName.text = zhanDianBean.name_en
            // Each count follows a fixed label, so photos_count 12 shows as "图片12".
            tvPicNum.text = "图片${zhanDianBean.photos_count}"
            tvYouJi.text = "游记${zhanDianBean.attraction_trips_count}"

            // Both links pass the bean's own id, so the photo and trip screens load the same
            // attraction as this page.
            tvPicNum.setOnClickListener {
                TuPianActivity.start(this, zhanDianBean.id, zhanDianBean.name_zh_cn)
            }

            tvYouJi.setOnClickListener {
                YouJiListActivity.start(this, zhanDianBean.id)
            }

            tvDescription.text = zhanDianBean.description
            // tips_html is converted to styled text, so its markup is rendered rather than shown
            // as tags.
            tvTipsHtml.text = Html.fromHtml(zhanDianBean.tips_html)

            Glide.with(this)
                .load(zhanDianBean.image_url)
                .placeholder(R.mipmap.zhanwei)
                .fitCenter()
                .into(ivHeaderImage)

            // The list is set up only when tags exist, and otherwise it keeps no adapter.
            if (zhanDianBean.attraction_trip_tags != null && zhanDianBean.attraction_trip_tags.isNotEmpty()) {
                var linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                linearLayoutManager.setSmoothScrollbarEnabled(true)
                // Auto-measure lets the list size itself to its rows, and turning nested scrolling
                // off stops it from scrolling on its own.
                linearLayoutManager.setAutoMeasureEnabled(true)

                recyclerView.layoutManager = linearLayoutManager

                recyclerView.setHasFixedSize(true)

                recyclerView.isNestedScrollingEnabled = false

                recyclerView.adapter = RvAdapterOfZhanDianHeader(zhanDianBean.attraction_trip_tags)
            }

            if (zhanDianBean.attractions != null && zhanDianBean.attractions.isNotEmpty()) {

                for (attraction in zhanDianBean.attractions) {
                    val attractionsView = layoutInflater.inflate(R.layout.attractions_hotle, null)
                    // The view is inflated with no parent, so it has no layout params until
                    // addView gives it the container's defaults. Adding it first is what makes the
                    // lines below work.
                    llAttractions.addView(attractionsView)
                    val lp = attractionsView.layoutParams
                    // Every card is fixed at 130 by 150 dp, converted to pixels for this screen.
                    lp.width = AndroidUitls.dip2px(this, 130f)
                    lp.height = AndroidUitls.dip2px(this, 150f)
                    attractionsView.layoutParams = lp

                    val ivImage = attractionsView.findViewById(R.id.ivImage) as ImageView

                    Glide.with(this)
                        .load(attraction.image_url)
                        .placeholder(R.mipmap.zhanwei)
                        .fitCenter()
                        .into(ivImage)

                    // Distance is cut to three decimals by dropping everything after the point of
                    // distance times 1000. For example, 1.23456 becomes "1234.56", then "1234",
                    // and is shown as 1.234km.
                    var di = (attraction.distance * 1000).toString().split(".")[0]

                    val tvDistance = attractionsView.findViewById(R.id.tvDistance) as TextView

                    tvDistance.text = "${di.toDouble() / 1000}km"

                    val tvName = attractionsView.findViewById(R.id.tvName) as TextView

                    tvName.text = attraction.name_zh_cn

                    attractionsView.setOnClickListener {
                        // The nearby attraction opens in a new instance and this one finishes, so
                        // Back does not return to it.
                        ZhanDianActivity.start(this, attraction.id, attraction.name_zh_cn)
                        finish()
                    }

                }

            }

            if (zhanDianBean.hotels != null && zhanDianBean.hotels.isNotEmpty()) {
                // Hotel cards use the same layout, size and distance formatting as attraction
                // cards, but they get no click handler.
                for (hotel in zhanDianBean.hotels) {
                    val attractionsView = layoutInflater.inflate(R.layout.attractions_hotle, null)
                    llHotels.addView(attractionsView)
                    val lp = attractionsView.layoutParams
                    lp.width = AndroidUitls.dip2px(this, 130f)
                    lp.height = AndroidUitls.dip2px(this, 150f)
                    attractionsView.layoutParams = lp

                    val ivImage = attractionsView.findViewById(R.id.ivImage) as ImageView

                    Glide.with(this)
                        .load(hotel.image_url)
                        .placeholder(R.mipmap.zhanwei)
                        .fitCenter()
                        .into(ivImage)

                    var di = (hotel.distance * 1000).toString().split(".")[0]

                    val tvDistance = attractionsView.findViewById(R.id.tvDistance) as TextView

                    tvDistance.text = "${di.toDouble() / 1000}km"

                    val tvName = attractionsView.findViewById(R.id.tvName) as TextView

                    tvName.text = hotel.name_zh_cn

                }
            }
        }
    }
}
