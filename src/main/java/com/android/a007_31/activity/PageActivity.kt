/*
 * Shows one Page passed in through the intent: its title followed by the category name in
 * parentheses, and its children in a vertical list built by RvAdapterOfChildren. start is the way
 * to open it, since onCreate expects both extras.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfChildren
import com.android.a007_31.bean.Children
import com.android.a007_31.bean.Page
import kotlinx.android.synthetic.main.activity_page.*

class PageActivity : AppCompatActivity() {

    private val data = ArrayList<Children>()
    private lateinit var adapter: RvAdapterOfChildren

    companion object {
        fun start(context: Context, page: Page, cname: String) {
            val intent = Intent(context, PageActivity::class.java)
            intent.putExtra("page", page)
            intent.putExtra("cname", cname)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page)
        //设置标题、返回键的点击事件
        val page = intent.getSerializableExtra("page") as Page
        // Example: title "A" and cname "B" show as "A(B)".
        tv_title.text = page.title + "(${intent.getStringExtra("cname")})"
        iv_back.setOnClickListener { finish() }
        rvZhiNan.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        data.clear()
        data.addAll(page.children)
        // The adapter gets this same list, so later changes to data reach it directly.
        adapter = RvAdapterOfChildren(this, data)
        rvZhiNan.adapter = adapter
    }
}
