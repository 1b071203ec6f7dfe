/*
 * Shows a travel plan fetched by id as a vertical list with a floating header, plus a drawer list
 * that jumps the main list to a chosen entry. Both adapters share the one `data` list, so the
 * network response fills it in place and notifies both. `onCreate` builds the main list before the
 * drawer list and hides the float button until data arrives. A scroll listener reads
 * `contentDescription` and `tag` from the child views under the header to set its text and push it
 * upward.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfGLYouJiDetails
import com.android.a007_31.adapter.RvAdapterOfXCYouJiMuLu
import com.android.a007_31.adapter.SpacesItemDecoration
import com.android.a007_31.bean.GLPlanBean
import com.android.a007_31.bean.PlanDay
import com.google.gson.Gson
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import kotlinx.android.synthetic.main.activity_you_ji.*
import okhttp3.ResponseBody

class XCYouJiActivity : AppCompatActivity() {

    lateinit var adapter: RvAdapterOfGLYouJiDetails
    lateinit var adapterOfDrawerRv: RvAdapterOfXCYouJiMuLu
    /**
     * Both adapters hold this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    val data = mutableListOf<PlanDay>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_ji)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        // Must run before `getHttpData` and before any drawer click, because both use the lateinit
        // `adapter`.
        initRecyclerView()
        // A missing extra gives 0, and that id is still requested.
        val id = intent.getIntExtra("id", 0)
        drawerRv.addItemDecoration(SpacesItemDecoration(20))//分割线
        drawerRv.layoutManager = LinearLayoutManager(this)

        adapterOfDrawerRv = RvAdapterOfXCYouJiMuLu(data, object :
            RvAdapterOfXCYouJiMuLu.ClickItemCallBack {
            override fun clickItem(index1: Int, index2: Int) {
                rvStickyExample.scrollToPosition(index1)
                // Both indexes are passed on to the adapter's own `scrollToPosition` after the
                // list moves to `index1`.
                adapter.scrollToPosition(index1, index2)
            }
        })
        drawerRv.adapter = adapterOfDrawerRv

        floatButton.setOnClickListener { //悬浮按钮，点击关闭或打开侧滑菜单
            // With no data the drawer list is empty, so the button does nothing.
            if (data.isEmpty())
                return@setOnClickListener
            if (drawerLayout.isDrawerOpen(drawerView)) {
                drawerLayout.closeDrawer(drawerView)
            } else {
                drawerLayout.openDrawer(drawerView)
            }
        }
        floatButton.visibility = View.GONE //获取到网络数据后再显示按钮

        getHttpData(id)
    }

    companion object {
        /**
         * Puts the plan id into the intent under "id", where `onCreate` reads it back.
         */
        fun start(context: Context, id: Int) {
            context.startActivity(Intent(context, XCYouJiActivity::class.java).apply {
                putExtra("id", id)
            })
        }
    }

    private fun getHttpData(id: Int) {
        val url = "http://chanyouji.com/api/plans/$id.json"
        RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
            override fun onHandleNext(t: ResponseBody?) {
                val res = t!!.string()
                val result = Gson().fromJson(res, GLPlanBean::class.java)
                // A null result or empty `plan_days` returns early, so the title and lists stay
                // unchanged and the button stays hidden.
                if (result == null || result.plan_days.isNullOrEmpty())
                    return
                collapsingToolBar.title = result.name
                data.clear()
                data.addAll(result.plan_days)
                adapter.notifyDataSetChanged()
                adapterOfDrawerRv.notifyDataSetChanged()
                floatButton.visibility = View.VISIBLE
            }
        })
    }

    private fun initRecyclerView() { //初始化RecyclerView
        // init RecyclerView
        rvStickyExample.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )

        adapter = RvAdapterOfGLYouJiDetails(data)
        rvStickyExample.adapter = adapter
        rvStickyExample.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Probes the list at the header's horizontal middle, once at y=5 for the item now
            // under the header and once just below the header's bottom edge for the item arriving
            // next.
            override fun onScrolled(parent: RecyclerView, dx: Int, dy: Int) {
            /*悬浮效果*/
                //start找到要悬浮的itemView
                val stickyInfoView = parent.findChildViewUnder(
                    (tvStickyHeaderView.measuredWidth / 2).toFloat(), 5f
                )
                //找到与悬浮view效果位置对应的itemView
                val transInfoView = parent.findChildViewUnder(
                    (tvStickyHeaderView.measuredWidth / 2).toFloat(),
                    (tvStickyHeaderView.measuredHeight + 1).toFloat()
                )//end
                // The header text comes from the covered item's `contentDescription`, so only
                // items carrying one change it.
                if (stickyInfoView != null && stickyInfoView.contentDescription != null)
                    tvStickyHeaderView.text =
                        stickyInfoView.contentDescription.toString() //给悬浮view设置数据
                if (transInfoView != null && transInfoView.tag != null) {//可悬浮item现在位置移到要悬浮item值的位置
                    // The adapter stores a status constant as an Int in each item view's tag.
                    val transViewStatus = transInfoView.tag as Int
                    val height = tvStickyHeaderView.measuredHeight
                    // For example, with a header 60 px tall and the next sticky item's top at 40,
                    // offset is -20, so the header shifts up 20 px.
                    val offset = transInfoView.top - height
                    // HAS_STICKY_VIEW items push the header up as they arrive. NONE_STICKY_VIEW items
                    // reset it to 0.
                    if (transViewStatus == RvAdapterOfGLYouJiDetails.HAS_STICKY_VIEW) {
                        // Once the arriving item reaches the top, the offset is reset to 0 so the
                        // header does not stay shifted.
                        if (transInfoView.top > 0) {
                            tvStickyHeaderView.translationY = offset.toFloat()
                        } else {
                            tvStickyHeaderView.translationY = 0f
                        }
                    } else if (transViewStatus == RvAdapterOfGLYouJiDetails.NONE_STICKY_VIEW) {//当前悬浮内容与可悬浮的一样时，清除偏移
                        tvStickyHeaderView.translationY = 0f
                    }
                }
            }
        })
    }
}
