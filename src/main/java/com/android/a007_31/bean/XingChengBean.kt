/*
 * Nine-field value record: id, budget, both counts and updated_at are Ints, the other fields
 * Strings.
 */
package com.android.a007_31.bean

data class XingChengBean(
    val id: Int,
    val name: String,
    val budget: Int,
    val description: String,
    val plan_days_count: Int,
    val plan_nodes_count: Int,
    val user_name: String,
    val image_url: String,
    val updated_at: Int
)
