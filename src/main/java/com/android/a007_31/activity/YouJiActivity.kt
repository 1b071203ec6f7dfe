/*
 * Shows one trip's day-by-day details in a RecyclerView with a sticky header text view, plus a
 * drawer list of the same days for jumping to a position. onCreate builds the detail list, the
 * drawer list and the floating button over one shared data list, then requests the trip whose id
 * came in the "id" extra. When the response has days, it refills data, notifies both adapters,
 * sets the collapsing toolbar title and shows the button. A non-zero serial_next_id adds a footer
 * that opens the next trip and finishes this one.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfYouJiDetails
import com.android.a007_31.adapter.RvAdapterOfYouJiMuLu
import com.android.a007_31.adapter.SpacesItemDecoration
import com.android.a007_31.bean.TripDay
import com.android.a007_31.bean.YouJiDeatailsBean
import com.google.gson.Gson
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import kotlinx.android.synthetic.main.activity_you_ji.*
import okhttp3.ResponseBody

class YouJiActivity : AppCompatActivity() {

    /**
     * Assigned in initRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RvAdapterOfYouJiDetails
    lateinit var adapterOfDrawerRv: RvAdapterOfYouJiMuLu
    /**
     * Both adapters are built over this one list, so each change must be followed by
     * notifyDataSetChanged on each of them.
     */
    val data = mutableListOf<TripDay>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_ji)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Must come before the drawer callback and the request, both of which use adapter.
        initRecyclerView()
        // Falls back to 0 when no "id" extra is present; the request is still made with that
        // value.
        val tripId = intent.getIntExtra("id", 0)

        drawerRv.addItemDecoration(SpacesItemDecoration(20))
        drawerRv.layoutManager = LinearLayoutManager(this@YouJiActivity,LinearLayoutManager.VERTICAL ,false)
        adapterOfDrawerRv = RvAdapterOfYouJiMuLu(data,object : RvAdapterOfYouJiMuLu.ClickItemCallBack{
            override fun clickItem(index1: Int, index2: Int) {
                // Scrolls the detail list to index1, then hands both indices to the adapter's own
                // scrollToPosition.
                rvStickyExample.scrollToPosition(index1)
                adapter.scrollToPosition(index1,index2)
            }
        })
        drawerRv.adapter = adapterOfDrawerRv

        floatButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The button does nothing until data holds at least one day; after that it toggles
                // drawerView open or closed.
                if (data.isNotEmpty()) {
                    if (drawerLayout.isDrawerOpen(drawerView)) {
                        drawerLayout.closeDrawer(drawerView)
                    } else {
                        drawerLayout.openDrawer(drawerView)
                    }
                }

            }

        })
        // Hidden until a response with days arrives.
        floatButton.visibility = View.GONE

        getHttpData(tripId)
    }

    private fun getHttpData(id:Int) {
        // The id goes straight into the path, e.g. 123 gives .../trips/123.json.
        val url = "http://chanyouji.com/api/trips/${id}.json"
        RequestUtils.getOfNoParemers(url, object :BaseObserver<ResponseBody>(){
            override fun onHandleNext(t: ResponseBody?) {
                val res = t!!.string()
                val gson = Gson()
                val youJiDeatailsBean = gson.fromJson(res, YouJiDeatailsBean::class.java)
                if (youJiDeatailsBean != null) {
                    if (youJiDeatailsBean.trip_days != null && youJiDeatailsBean.trip_days.isNotEmpty()) {
                        // A value of 0 adds no footer.
                        if (youJiDeatailsBean.serial_next_id!=0) {
                            //加个footer
                            val footView = layoutInflater.inflate(R.layout.footer_youji_details,null)
                            footView.findViewById<LinearLayout>(R.id.llNext).setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View?) {
                                    // Starts a new instance for the next trip and finishes this
                                    // one, so back skips this trip.
                                    start(this@YouJiActivity, youJiDeatailsBean.serial_next_id)
                                    finish()
                                }

                            })
                            adapter.addFooterView(footView)
                        }
                        collapsingToolBar.title = youJiDeatailsBean.name
                        // Clearing and refilling in place keeps both adapters pointing at the same
                        // list.
                        data.clear()
                        data.addAll(youJiDeatailsBean.trip_days)
                        adapter.notifyDataSetChanged()
                        adapterOfDrawerRv.notifyDataSetChanged()
                        floatButton.visibility = View.VISIBLE
                    }
                }
            }

        })
    }

    private fun initRecyclerView() {
        val tvStickyHeaderView: TextView = findViewById(R.id.tvStickyHeaderView)

        val rv: RecyclerView = findViewById<RecyclerView>(R.id.rvStickyExample)
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        adapter = RvAdapterOfYouJiDetails(data)
        rv.adapter = adapter

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Probes 5 px below the list top at the header's horizontal center; a child with a
                // contentDescription there supplies the header text, otherwise the text stays as
                // it was.
                val stickyInfoView = recyclerView.findChildViewUnder((tvStickyHeaderView.measuredWidth / 2).toFloat(), 5f)
                if (stickyInfoView != null && stickyInfoView.contentDescription != null) {
                    tvStickyHeaderView.text = stickyInfoView.contentDescription.toString()
                }

                // Probes just below the header's bottom edge to find the item that may push the
                // header.
                val transInfoView = recyclerView.findChildViewUnder((tvStickyHeaderView.measuredWidth / 2).toFloat(), (tvStickyHeaderView.measuredHeight + 1).toFloat())

                if (transInfoView != null && transInfoView.tag != null) {
                    // The cast requires the tag to be an Int.
                    val transViewStatus = transInfoView.tag as Int
                    // Distance from the header's bottom to that item's top; header height 60 and
                    // item top 40 give -20, moving the header up 20 px.
                    val dealtY = transInfoView.top - tvStickyHeaderView.measuredHeight

                    if (transViewStatus == RvAdapterOfYouJiDetails.HAS_STICKY_VIEW) {
                        // The header shifts only while the item's top is still below the list top;
                        // otherwise it resets to 0.
                        if (transInfoView.top > 0) {
                            tvStickyHeaderView.translationY = dealtY.toFloat()
                        } else {
                            tvStickyHeaderView.translationY = 0f
                        }
                    } else if (transViewStatus == RvAdapterOfYouJiDetails.NONE_STICKY_VIEW) {
                        tvStickyHeaderView.translationY = 0f
                    }
                }
            }

        })
    }

    companion object {
        fun start(context: Context,id: Int) {
            val intent = Intent(context, YouJiActivity::class.java)
            // Stores the trip id under the "id" key that onCreate reads back.
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }
}
