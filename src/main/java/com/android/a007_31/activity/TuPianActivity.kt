/*
 * Pages through an attraction's photos from a remote JSON endpoint and shows them in a two-column
 * staggered grid. start passes the attraction id and a title as extras, and onCreate wires the
 * adapter before getHttpData fetches the current page. Scrolling to the end raises page and
 * fetches again. Each response adds to data, and a short or empty page stops further loading.
 * Tapping a photo hands every loaded image URL and description to PagerActivity, in grid order, at
 * the tapped position.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager

import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfTuPian
import com.android.a007_31.bean.TuPianBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import com.tortalia.basemodle.login.BaseActivity
import kotlinx.android.synthetic.main.activity_tu_pian.*

import okhttp3.ResponseBody

class TuPianActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_tu_pian
    }

    companion object {
        fun start(context: Context, id: Int, name: String) {
            var intent: Intent = Intent(context, TuPianActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_NAME, name)
            context.startActivity(intent)
        }

        private val KEY_ID = "id"
        private val KEY_NAME = "name"
    }

    lateinit var adapter: RvAdapterOfTuPian
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        msetTitle(intent.getStringExtra(KEY_NAME))
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        data.clear()
        adapter = RvAdapterOfTuPian(data)
        adapter.setOnItemClickListener { adapter, view, position ->
            var urlList = ArrayList<String>()
            var description = ArrayList<String>()
            for (item in data) {
                urlList.add(item.image_url)
                description.add(item.description)
            }
            PagerActivity.start(this@TuPianActivity, urlList, description, position)
        }
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener({
            // page is raised before the request, and onError lowers it again if the load fails.
            page++
            getHttpData()
        }, recyclerView)
        getHttpData()

    }

    var page = 1
    private fun getHttpData() {
        // Without an id extra, the default 0 skips the request and leaves the grid empty.
        var id = intent.getIntExtra(KEY_ID, 0)
        if (id != 0) {
            var url: String = "http://chanyouji.com/api/attractions/photos/${id}.json?page=${page} "
            RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
                override fun onHandleNext(t: ResponseBody?) {
                    if (adapter.isLoading) {
                        adapter.loadMoreComplete()
                    }
                    var res: String = t!!.string()
                    var gson: Gson = Gson()
                    var tuPianBeans: List<TuPianBean>? = gson.fromJson(res, object : TypeToken<List<TuPianBean>>() {}.type)
                    if (tuPianBeans != null) {
                        // An empty page leaves the list as it is and ends loading more.
                        if (tuPianBeans.isEmpty()) {
                            adapter.loadMoreEnd()
                        } else {
                            // a page with fewer than 10 items is the last one
                            if (tuPianBeans.size < 10) {
                                adapter.loadMoreEnd()
                            }
                            // Page 1 replaces the list instead of appending to it, so fetching the
                            // first page again does not duplicate rows.
                            if (page == 1) {
                                data.clear()
                            }
                            data.addAll(tuPianBeans)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                // On failure the loading state is ended so load-more can trigger again for the same
                // page, and the list is unchanged.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The isLoading check limits the rollback to load-more requests, so a failed
                    // first fetch keeps page at 1.
                    if (adapter.isLoading) {
                        adapter.loadMoreComplete()
                        page--
                    }
                }
            })
        }
    }

    /**
     * This field is initialized when the activity is constructed, so it exists before onCreate
     * uses it even though it is declared below.
     */
    val data: MutableList<TuPianBean> = ArrayList()


}
