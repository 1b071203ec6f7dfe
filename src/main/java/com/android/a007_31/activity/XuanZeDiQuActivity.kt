/*
 * Fetches a JSON list of destination groups from a fixed URL, splits their destinations into two
 * lists by category code, and shows each list in its own fragment page of a tabbed ViewPager.
 * onCreate sets the title and starts the request. The observer's onHandleNext parses the body with
 * Gson and calls setupViewPager once the parse yields a non-empty list. The companion start method
 * opens the screen for a result.
 */
package com.android.a007_31.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.Log
import com.android.a007_31.R
import com.android.a007_31.adapter.BaseFragmentAdapter
import com.android.a007_31.bean.DestinationXXXXX
import com.android.a007_31.bean.DiQuBean
import com.android.a007_31.fragment.DiQuFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortalia.basemodle.LazyLoadFragment
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import com.tortalia.basemodle.login.BaseActivity
import kotlinx.android.synthetic.main.activity_xuan_ze_di_qu.*
import okhttp3.ResponseBody

class XuanZeDiQuActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_xuan_ze_di_qu
    }

    /**
     * Fixed endpoint; the body is parsed below as a JSON array of DiQuBean objects.
     */
    private val HTTP_URL_OF_DESTINATIONS = "http://chanyouji.com/api/wiki/destinations.json"

    /**
     * Tab titles in order; setupViewPager pairs the first with guoNeiList and every other title
     * with guoWaiList, and the same list gives the adapter its page titles.
     */
    private val titles = mutableListOf("国内", "国外")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        msetTitle("选择目的地")
        getHttpData()
    }

    private fun getHttpData() {
        RequestUtils.getOfNoParemers(HTTP_URL_OF_DESTINATIONS, object : BaseObserver<ResponseBody>(){
            override fun onHandleNext(t: ResponseBody?) {
                // t!! throws if the observer receives a null body; string() reads the whole body
                // at once.
                val res = t!!.string()
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic List<DiQuBean> type, which
                // erasure would otherwise lose, so Gson builds DiQuBean elements.
                val type = object : TypeToken<List<DiQuBean>>() {}.type
                // Gson can return null, for example on empty input, hence the nullable type and
                // the check below.
                val diQuBeans: List<DiQuBean>? = gson.fromJson<List<DiQuBean>>(res, type)
                if (diQuBeans != null) {
                    if (diQuBeans.isNotEmpty()) {
                        val guoNeiList = ArrayList<DestinationXXXXX>()
                        val guoWaiList = ArrayList<DestinationXXXXX>()
                        for (item in diQuBeans) {
                            val category = item.category
                            // Categories "1", "2" and "3" feed guoWaiList, "99" and "999" feed
                            // guoNeiList, and any other category is dropped; groups with
                            // categories "2", "99", "5" put the first group's destinations in
                            // guoWaiList, the second's in guoNeiList and ignore the third.
                            if (category == "1"||"2" == category|| "3" == category) {
                                guoWaiList.addAll(item.destinations)
                            } else if (category == "99"|| category == "999") {
                                guoNeiList.addAll(item.destinations)
                            }
                        }
                        // Runs when at least one group was parsed, even if both lists end up
                        // empty; on a null or empty result the pager is never set up.
                        setupViewPager(guoNeiList,guoWaiList)
                    }
                }
            }

        })
    }

    private fun setupViewPager(guoNeiList: List<DestinationXXXXX>,guoWaiList: List<DestinationXXXXX>) {
        val fragments = ArrayList<LazyLoadFragment>()
        for (s in titles) {
            // Matches by string equality, so a later title equal to the first would also get
            // guoNeiList.
            if (s == titles[0]) {
                fragments.add(DiQuFragment.newInstance(s, guoNeiList))
            } else {
                fragments.add(DiQuFragment.newInstance(s, guoWaiList))
            }
        }
        viewpager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, titles)
        // The tabs read their labels from the adapter, so this must follow assigning the adapter.
        tabs.setupWithViewPager(viewpager)

        var cutPosition: Int = 0
        viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                Log.d("XuanZeDiQuActivity", "onPageScrollStateChanged---" + state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                fragments.get(cutPosition)
            }
        })
    }
    companion object {
        fun start(activity:Activity ,reqCode :Int) {
            var intent = Intent(activity,XuanZeDiQuActivity::class.java)
            // Uses startActivityForResult, so the caller receives the result under reqCode.
            activity.startActivityForResult(intent,reqCode)
        }
    }

}
