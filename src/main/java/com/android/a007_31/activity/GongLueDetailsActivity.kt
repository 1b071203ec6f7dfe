/*
 * Shows the guide entries for one destination. start puts an id and a display name into the
 * Intent. onCreate titles the screen with that name and binds a vertical list to the data list.
 * getHttpData then fetches JSON for the id and refills that same list. The adapter keeps a
 * reference to data, so a response changes its contents in place and then notifies the adapter.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfGLDetails
import com.android.a007_31.bean.GLDetailsBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import okhttp3.ResponseBody

class GongLueDetailsActivity : AppCompatActivity() {

    companion object {

        /**
         * The extra keys "id" and "name_zh_cn" must match the ones read in onCreate and
         * getHttpData; for example, start(ctx, 12, "X") leads to a request for
         * .../destinations/12.json.
         */
        fun start(context: Context, id: Int, name: String) {
            val intent = Intent(context, GongLueDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name_zh_cn", name)
            context.startActivity(intent)
        }
    }



    /**
     * The adapter holds this exact list, so it is only cleared and refilled and never reassigned.
     */
    private val data = mutableListOf<GLDetailsBean>()
    private lateinit var adapter: RvAdapterOfGLDetails



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gong_lue_details)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val cname = intent.getStringExtra("name_zh_cn")
        tvTitle.setText("攻略（${cname}）")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter is assigned before getHttpData runs, so the response callback finds the
        // lateinit field initialized.
        adapter = RvAdapterOfGLDetails(data, cname)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        getHttpData()


    }

    private fun getHttpData() {
        val id = intent.getIntExtra("id", 0)
        // A missing "id" extra reads as 0, so no request is sent and the list stays empty.
        if (id != 0) {
            val url = "http://chanyouji.com/api/wiki/destinations/$id.json"
            RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
                override fun onHandleNext(t: ResponseBody?) {
                    val res = t!!.string()
                    val gson = Gson()
                    val glDetailsBeans = gson.fromJson<MutableList<GLDetailsBean>>(res
                            , object : TypeToken<MutableList<GLDetailsBean>>() {}.type)
                    // A null or empty response leaves the earlier entries on screen.
                    if (glDetailsBeans != null && !glDetailsBeans.isEmpty()) {
                        data.clear()
                        data.addAll(glDetailsBeans)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
        }
    }


}
