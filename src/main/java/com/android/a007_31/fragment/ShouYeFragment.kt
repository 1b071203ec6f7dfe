/*
 * Shows a home screen with a header and a paged list of trips loaded as JSON from a web API. The
 * header holds an auto-turning image banner and three shortcut labels. onViewCreated builds the
 * adapter around the shared data list, attaches the header, and wires pull-to-refresh and
 * load-more to getData. getData uses the shared page counter to decide whether a response replaces
 * the list or is appended to it. The header shortcuts report to the hosting activity, which
 * onAttach requires to implement OnFragmentInteractionListener, and the banner turns only between
 * onResume and onStop.
 */
package com.android.a007_31.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.activity.GongLueActivity
import com.android.a007_31.activity.YouJiActivity
import com.android.a007_31.adapter.RvAdapterOfYouJi
import com.android.a007_31.bean.YouJiBean
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortalia.basemodle.LocalImageHolderView
import com.tortalia.basemodle.LogerUtils
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils

import okhttp3.ResponseBody

class ShouYeFragment : BaseFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_shou_ye
    }

    /**
     * Assigned in onViewCreated, which runs before onResume and onStop use it.
     */
    private lateinit var convenientBanner: ConvenientBanner<Int>
    /**
     * Each entry's index in this list is the position the banner click listener receives.
     */
    private val bannerList = listOf(R.mipmap.banner_1, R.mipmap.banner_2, R.mipmap.banner_4)
    private var mParam1: String? = null
    private var mParam2: String? = null
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments exist only when the fragment is built through newInstance; otherwise both
        // params stay null.
        if (arguments != null) {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    /**
     * The adapter wraps this same list, so getData changes it in place and then notifies the
     * adapter instead of handing over a new list.
     */
    private val data: MutableList<YouJiBean> = mutableListOf()

    private lateinit var adapter: RvAdapterOfYouJi
    /**
     * A refresh sets this back to 1, each load-more raises it by one, and a failed load-more
     * lowers it again.
     */
    private var page = 1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = RvAdapterOfYouJi(data)
        val header: View = layoutInflater.inflate(R.layout.header_shouye, null)
        convenientBanner = header.findViewById(R.id.convenientBanner)
        convenientBanner.setPages(
                object : CBViewHolderCreator {
                    override fun createHolder(itemView: View?): LocalImageHolderView {
                        return LocalImageHolderView(itemView)
                    }

                    override fun getLayoutId(): Int {
                        return R.layout.item_photoview
                    }

                }, bannerList
        )
            .setPageIndicator(intArrayOf(R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused))
            .setOnItemClickListener {
                // Positions 0 to 2 follow the order of bannerList, and any other position does
                // nothing. Each case opens a screen with a fixed id, and the second case also
                // passes a fixed name.
                when (it) {
                    0 -> {
                        YouJiActivity.start(context!!, 703543)
                    }
                    1 -> {
                        GongLueActivity.start(context!!, 45, "泰国")
                    }
                    2 -> {
                        YouJiActivity.start(context!!, 591454)
                    }
                }
            }
        adapter.addHeaderView(header)
        // Each shortcut sends a code to the host through the listener that onAttach stored.
        header.findViewById<TextView>(R.id.tvGl).setOnClickListener {
            mListener!!.callBack(1)
        }
        header.findViewById<TextView>(R.id.tvJz).setOnClickListener {
            mListener!!.callBack(2)
        }
        header.findViewById<TextView>(R.id.tvTq).setOnClickListener {
            mListener!!.callBack(2)
        }
        // The clicked row's bean supplies the id for the detail screen.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val youJiBean = adapter.getItem(position) as YouJiBean
            YouJiActivity.start(context!!, youJiBean.id)
        }
        // The counter is raised before fetching, so after page 1 the first load-more requests page
        // 2.
        adapter.setOnLoadMoreListener({
            page++
            getData()
        }, view.findViewById(R.id.recyclerView))
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                // Going back to page 1 makes the next response clear the list before refilling it,
                // and the later pages can be loaded again.
                page = 1
                adapter.setEnableLoadMore(true)
                getData()
            }
        // The first load runs with page still 1, so the empty list is filled.
        getData()

    }

    /**
     * Fetches one page for the current value of page. Page 1 replaces the list and any later page
     * appends to it. A null or empty result leaves the list as it is and ends loading more.
     */
    private fun getData() {
        // The current page number goes into the query string, so the value of page at call time
        // decides which page is fetched.
        val url = "http://chanyouji.com/api/trips/featured.json?page=$page"
        RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
            override fun onHandleNext(t: ResponseBody?) {

                // Both indicators are reset before parsing, so a failure in string() or fromJson
                // cannot leave them spinning. The view is gone when the user left before the answer.
                if (adapter.isLoading) {
                    adapter.loadMoreComplete()
                }
                if (view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing == true) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
                val res: String = t!!.string()
                val gson = Gson()
                // The body is read as a JSON array of YouJiBean.
                val youJiBeans: List<YouJiBean>? = gson.fromJson(res, object : TypeToken<List<YouJiBean>>() {}.type)
                if (youJiBeans != null && youJiBeans.isNotEmpty()) {
                    // a short page means there is nothing more to load
                    if (youJiBeans.size < 10) {
                        adapter.loadMoreEnd()
                    }
                    // A refresh result replaces the old rows. For example, ten rows for page 2 are
                    // appended to the ten already shown, giving twenty.
                    if (page == 1) {
                        data.clear()
                    }
                    data.addAll(youJiBeans)
                    adapter.notifyDataSetChanged()
                } else {
                    // e.g. the page after a full last page of ten
                    adapter.loadMoreEnd()
                }

            }

            // Clears the same indicators as a success does, so a failed request can be retried by
            // pulling or scrolling again; a failed load-more asks for the same page next time.
            override fun onError(e: Throwable) {
                // BaseObserver handles the error first, and then the local indicators are reset.
                super.onError(e)
                // isLoading is true only for a load-more request. For example, a load-more that
                // raised page from 2 to 3 and then fails sets it back to 2, while a failed refresh
                // leaves page at 1.
                if (adapter.isLoading) {
                    adapter.loadMoreComplete()
                    page--
                }
                if (view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing == true) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
            }

        })
    }

    /**
     * The call is forwarded only while a host is attached.
     */
    fun onButtonPressed(uri: Uri) {
        if (mListener != null) {
            mListener!!.onFragmentInteraction(uri)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the listener makes the attach fail with the thrown
        // exception.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            LogerUtils.logger("--------------ShouYe-----onAttach")
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The reference is cleared so the fragment stops holding the host after detaching.
        mListener = null
        LogerUtils.logger("--------------ShouYe-----onDetach")
    }


    override fun onResume() {
        super.onResume()
        // The banner starts turning each time the fragment resumes.
        convenientBanner.startTurning()
    }

    override fun onStop() {
        super.onStop()
        // The banner stops turning once the fragment is no longer visible.
        convenientBanner.stopTurning()
    }


    companion object {
        private var ARG_PARAM1: String = "param1"
        private var ARG_PARAM2: String = "param2"

        /**
         * Puts both strings into the arguments bundle, and onCreate reads them back under the same
         * keys.
         */
        fun newInstance(param1: String, param2: String): ShouYeFragment {
            val fragment = ShouYeFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
