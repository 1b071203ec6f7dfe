/*
 * Shows a vertical list of GongLueBean items fetched as JSON from a remote endpoint, with the back
 * button hidden. onViewCreated connects the RecyclerView to an adapter built over the data list
 * and then starts the request. The response callback refills that list and notifies the adapter,
 * so the adapter must exist before getHttpData runs. The host context must implement
 * OnFragmentInteractionListener, and onButtonPressed forwards URIs to it while the fragment is
 * attached.
 */
package com.android.a007_31.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfGongLue
import com.android.a007_31.bean.GongLueBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortalia.basemodle.LogerUtils
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import okhttp3.ResponseBody

class GongLueragment : Fragment() {
    private var mParam1: String? = null
    private var mParam2: String? = null
    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var adapter: RvAdapterOfGongLue
      /**
       * Refreshes change this list in place and then call notifyDataSetChanged on the adapter
       * built from it.
       */
      private val data = mutableListOf<GongLueBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_zxiu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_title).text = "旅游攻略"
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager=   LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = RvAdapterOfGongLue(data)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =adapter
        // This call comes last so the lateinit adapter is set before the response callback uses
        // it.
        getHttpData()
    }

    private fun getHttpData() {
        val url ="http://chanyouji.com/api/destinations.json"
        RequestUtils.getOfNoParemers(url, object: BaseObserver<ResponseBody>() {
            override fun onHandleNext(t: ResponseBody?) {
                val   res   = t!!.string()
                var gson = Gson()
                // The anonymous TypeToken keeps the generic List<GongLueBean> type, which erasure
                // would otherwise lose, so Gson builds a list of beans rather than raw maps.
                var gongLueBeans =   gson.fromJson<List<GongLueBean>>(res, object : TypeToken<List<GongLueBean>>() {}.type)
                // A null or empty result leaves the items already shown untouched instead of
                // clearing the list.
                if(gongLueBeans!=null&&!gongLueBeans.isEmpty()){
                    data.clear()
                    data.addAll(gongLueBeans)
                    adapter.notifyDataSetChanged()

                }

            }

        })

    }

    fun onButtonPressed(uri: Uri) {
        if (mListener != null) {
            mListener!!.onFragmentInteraction(uri)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            LogerUtils.logger("--------------DSP-----onAttach")
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is cleared, onButtonPressed does nothing until the fragment is attached again.
        mListener = null
        LogerUtils.logger("--------------DSP-----onDetach")
    }


    companion object {

        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * The values go in the arguments Bundle so they survive the system recreating the
         * fragment, and onCreate reads them back.
         */
        fun newInstance(param1: String, param2: String): GongLueragment {
            val fragment = GongLueragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
