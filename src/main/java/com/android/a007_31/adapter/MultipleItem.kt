/*
 * Carries only a row view type, RECYCLER_VIEW or TEXT_IMG_VIEW, which a multi-type adapter reads
 * through getItemType.
 */
package com.android.a007_31.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultipleItem(private val itemType: Int) : MultiItemEntity {

    override fun getItemType(): Int {
        return itemType
    }

    companion object {
        val RECYCLER_VIEW = 1
        val TEXT_IMG_VIEW = 2
    }

}
