/*
 * Lists the attractions of one destination, one page at a time. start passes an id and a title.
 * onCreate sets the title, opens ZhanDianActivity for a tapped item and registers a load-more
 * callback. getHttpData requests whichever page the page field holds. Page 1 replaces the list and
 * later pages append to it. The load-more callback raises page before each request, and a failed
 * load-more lowers it again.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfLxd
import com.android.a007_31.bean.LXDBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import com.tortalia.basemodle.login.BaseActivity
import okhttp3.ResponseBody

class LXLListActivity: BaseActivity() {

    private val data = mutableListOf<LXDBean>()
    private lateinit var adapter: RvAdapterOfLxd
    /**
     * This is a 1-based page counter shared by the load-more callback, the URL and the error
     * handler.
     */
    private var page = 1

    companion object {
        private val KEY_ID = "id"
        private val KEY_TITLE = "title"

        fun start(context: Context, id: Int, title: String) {
            val intent = Intent(context, LXLListActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_lxllist
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        msetTitle("旅行地（${intent.getStringExtra(KEY_TITLE)}）")

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = RvAdapterOfLxd(data)
        // The tapped row's LXDBean supplies the id and name handed to the next screen.
        adapter.setOnItemClickListener { a, v, pos ->
            val itemData = a.getItem(pos) as LXDBean
            ZhanDianActivity.start(this, itemData.id, itemData.name)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Because page is raised before the request, the URL carries the next page number; after
        // the first page, page becomes 2 and ?page=2 is fetched.
        adapter.setOnLoadMoreListener({ page += 1; getHttpData() }
            , findViewById(R.id.recyclerView))

        getHttpData()


    }

    private fun getHttpData() {
        val id = intent.getIntExtra(KEY_ID, 0)
        if (id != 0) {
            val url = "http://chanyouji.com/api/destinations/attractions/$id.json?page=$page "
            RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
                override fun onHandleNext(t: ResponseBody?) {
                    // The load-more state is completed before parsing, so it ends even when the
                    // page turns out empty.
                    if (adapter.isLoading) {
                        adapter.loadMoreComplete()
                    }
                    val res = t!!.string()
                    val gson = Gson()
                    val lxdBeans = gson.fromJson<MutableList<LXDBean>>(res
                            , object : TypeToken<MutableList<LXDBean>>() {}.type)
                    // A null or empty page adds nothing and ends loading more.
                    if (lxdBeans != null && !lxdBeans.isEmpty()) {
                        // fewer than 10 items means this was the last page
                        if (lxdBeans.size < 10) {
                            adapter.loadMoreEnd()
                        }
                        // On page 1 the old rows are dropped first; on any later page, rows are
                        // appended.
                        if (page == 1) {
                            data.clear()
                        }
                        data.addAll(lxdBeans)
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }

                // A failed load-more asks for the same page next time.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The first load at page 1 is not a load-more, so a failure there leaves page
                    // at 1.
                    if (adapter.isLoading) {
                        adapter.loadMoreComplete()
                        page -= 1
                    }
                }
            })
        }
    }

}
