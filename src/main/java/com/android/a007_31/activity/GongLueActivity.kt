/*
 * Shows guide entries for one destination. start() passes an id and a name. onCreate titles the
 * screen and sets up the list, and getHttpData fetches JSON for that id and fills the list. The
 * list is shared with the adapter and refilled in place when a non-empty response arrives.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfGLItem
import com.android.a007_31.bean.GongLueItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import kotlinx.android.synthetic.main.activity_gong_lue.*
import okhttp3.ResponseBody

class GongLueActivity : AppCompatActivity() {

    private lateinit var adapter: RvAdapterOfGLItem
    private val data: MutableList<GongLueItem> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gong_lue)

        // With no name extra, string concatenation puts the text "null" into the title.
        tv_title.text = "行程攻略（" + intent.getStringExtra("name") + "）"

        iv_back.setOnClickListener { finish() }

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = RvAdapterOfGLItem(data)
        recyclerView.adapter = adapter

        getHttpData()

    }

    companion object {
        fun start(context: Context, id: Int, name: String) {
            val intent = Intent(context, GongLueActivity::class.java)
            // These keys must match the ones read in onCreate and getHttpData.
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    private fun getHttpData() {
        val id = intent.getIntExtra("id", 0)
        // An id of 0, which is also what a missing extra gives, skips the request and leaves the
        // list empty.
        if (id == 0)
            return
        val url = "http://chanyouji.com/api/destinations/" + id + ".json"
        RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
            override fun onHandleNext(t: ResponseBody?) {
                val res = t!!.string()
                val gongLueItems = Gson().fromJson<List<GongLueItem>>(res, object : TypeToken<List<GongLueItem>>() {}.type)
                // An empty or null parse result leaves the rows already on screen unchanged
                // instead of clearing them.
                if (gongLueItems == null || gongLueItems.isEmpty())
                    return
                data.clear()
                data.addAll(gongLueItems)
                adapter.notifyDataSetChanged()
            }

        })
    }
}
