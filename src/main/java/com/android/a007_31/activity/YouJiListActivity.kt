/*
 * Shows a paged list of trips for one attraction, fetched as JSON from the chanyouji API. The
 * attraction id arrives as an intent extra set by start, and getHttpData reads it on every call to
 * request the current page. onCreate makes the first call, and the adapter's load-more callback
 * makes later ones after advancing page. Each response is parsed with Gson, and its trips go into
 * the data list that backs the adapter, replacing it on page 1 and appending otherwise. Tapping a
 * row opens PicTextActivity with the title text and the tapped trip.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfYouJiList
import com.android.a007_31.bean.AttractionTrip
import com.android.a007_31.bean.YouJiBeanX
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import com.tortalia.basemodle.login.BaseActivity

import kotlinx.android.synthetic.main.activity_you_ji_list.*

import okhttp3.ResponseBody

class YouJiListActivity : BaseActivity() {

    companion object {
        private const val KEY_ID = "id"

        fun start(context: Context, id: Int) {
            val intent = Intent(context, YouJiListActivity::class.java)

            intent.putExtra(KEY_ID, id)

            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_you_ji_list
    }

    /**
     * The adapter is built on this same list, so changes made here appear once
     * notifyDataSetChanged is called.
     */
    private val data: MutableList<AttractionTrip> = mutableListOf()

    /**
     * One-based page number sent in the request URL; it is raised before each load-more fetch and
     * lowered again by onError when that fetch fails.
     */
    var page: Int = 1

    private lateinit var adapter: RvAdapterOfYouJiList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        adapter = RvAdapterOfYouJiList(data)

        recyclerView.adapter = adapter

        // The fetch is posted on the RecyclerView, so it runs on the main thread 500 ms after the
        // adapter asks for more.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                recyclerView.postDelayed({
                    page++
                    getHttpData()
                }, 500L)
            }
        }, recyclerView)

        // The title text is read when a row is tapped, so PicTextActivity gets whatever the title
        // view shows at that moment.
        val tv_title = findViewById(R.id.tv_title) as TextView

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast holds because data only ever receives AttractionTrip items.
                var attractionTrip = adapter.getItem(position) as AttractionTrip
                PicTextActivity.start(this@YouJiListActivity, tv_title.text.toString(), attractionTrip)
            }
        })

        getHttpData()

    }

    fun getHttpData() {
        // An id of 0, which is also the default when the extra is missing, sends no request at
        // all.
        val id = intent.getIntExtra(KEY_ID, 0)

        if (id != 0) {
            // For example, id 42 on page 2 requests
            // .../attractions/42.json?attraction_trips=true&page=2.
            val url = "http://chanyouji.com/api/attractions/$id.json?attraction_trips=true&page=$page"

            RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
                override fun onHandleNext(t: ResponseBody?) {

                    // The footer's loading state is cleared before parsing, so it ends on both the
                    // data branch and the empty branch below.
                    if (adapter.isLoading) {
                        adapter.loadMoreComplete()
                    }

                    var res = t!!.string()
                    var gson = Gson()
                    val youJiBeanX = gson.fromJson(res, YouJiBeanX::class.java)
                    // A null or empty list leaves the shown data as it is and ends loading more.
                    if (youJiBeanX?.attraction_trips != null && youJiBeanX.attraction_trips.isNotEmpty()) {
                        msetTitle(youJiBeanX.name)
                        //不足10条时，没有更多数据
                        if (youJiBeanX.attraction_trips.size < 10) {
                            adapter.loadMoreEnd()
                        }
                        // Page 1 replaces the list so a first load starts clean, and later pages
                        // append to it.
                        if (page == 1) {
                            data.clear()
                        }
                        data.addAll(youJiBeanX.attraction_trips)
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    // Ends the loading state on failure, so the footer can ask again for the same page.
                    if (adapter.isLoading) {
                        adapter.loadMoreComplete()
                        page--
                    }
                }
            })
        }
    }
}
