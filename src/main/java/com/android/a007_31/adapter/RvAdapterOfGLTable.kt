/*
 * Binds each Page as one text cell showing its title; RvAdapterOfGLDetails uses it for the page
 * grid in each category row.
 */
package com.android.a007_31.adapter

import com.android.a007_31.R
import com.android.a007_31.bean.Page
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RvAdapterOfGLTable(data: List<Page>) : BaseQuickAdapter<Page, BaseViewHolder>(R.layout.item_gl_table, data) {

    override fun convert(helper: BaseViewHolder?, item: Page?) {
        helper!!.setText(R.id.text,item!!.title)
    }
}
