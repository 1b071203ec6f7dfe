/*
 * Day plan with a memo; plan_nodes defaults to null, which callers must treat apart from an empty
 * list.
 */
package com.android.a007_31.bean

data class PlanDay(
    val id: Int,
    val memo: String,
    val plan_nodes: List<PlanNode>? = null
)
