/*
 * Shows a list of trip plans for one destination, fetched as JSON from a web API using the id from
 * the launching intent. start() puts the id and a display name into the intent. onCreate sets the
 * title, wires up the list and its click handler, then requests the data. The response callback
 * parses the body into the data list that the adapter reads, replacing its contents and refreshing
 * the view. Tapping a row opens another screen for that plan's id.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfGLXingCheng
import com.android.a007_31.bean.XingChengBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import kotlinx.android.synthetic.main.activity_glxing_cheng.*
import okhttp3.ResponseBody

class GLXingChengActivity : AppCompatActivity() {

    /**
     * Page number sent as the page query parameter, starting at 1.
     */
    var page = 1
    lateinit var adapter: RvAdapterOfGLXingCheng
    /**
     * The adapter holds this same list instance, so it is changed in place rather than reassigned.
     */
    val data: MutableList<XingChengBean> = mutableListOf<XingChengBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glxing_cheng)
        val cname = intent.getStringExtra(KEY_CNAME)
        tv_title.text = "行程(" + cname + ")"

        iv_back.setOnClickListener { finish() }

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = RvAdapterOfGLXingCheng(data)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val xingChengBean = adapter.getItem(position) as XingChengBean
            XCYouJiActivity.start(this, xingChengBean.id)
        }

        getHttpData()
    }

    companion object {
        const val KEY_ID = "id"
        const val KEY_CNAME = "cname"

        fun start(context: Context, id: Int, cname: String) {
            val intent = Intent(context, GLXingChengActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_CNAME, cname)
            context.startActivity(intent)
        }
    }

    private fun getHttpData() {
        // A missing extra gives 0, which still requests a URL ending in plans/0.json?page=1.
        val id = intent.getIntExtra(KEY_ID, 0)
        val url = "http://chanyouji.com/api/destinations/plans/" + id + ".json?page=" + page
        RequestUtils.getOfNoParemers(url, object :BaseObserver<ResponseBody>(){
            override fun onHandleNext(t: ResponseBody?) {
                val res=t!!.string()
                val xingChengBeans= Gson().fromJson<List<XingChengBean>>(res,object :TypeToken<List<XingChengBean>>(){}.type)
                // Clearing first means each response replaces the rows rather than adding to them.
                data.clear()
                data.addAll(xingChengBeans)
                adapter.notifyDataSetChanged()
            }
        })
    }
}
