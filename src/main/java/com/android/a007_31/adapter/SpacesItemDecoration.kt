/*
 * Adds a fixed gap of space pixels under each RecyclerView item, the last one included.
 */
package com.android.a007_31.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Leaves space px below every row.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    /**
     * Only the bottom edge is set, so items get no side inset and no gap above them.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
