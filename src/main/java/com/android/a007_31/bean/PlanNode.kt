/*
 * Holds one stop of a plan as immutable values, with its coordinates kept as strings and a nested
 * destination.
 */
package com.android.a007_31.bean

data class PlanNode(
    val id: Int,
    val entry_id: Int,
    val position: Int,
    val candidate: Boolean,
    val tips: String,
    val lat: String,
    val lng: String,
    val distance: Double,
    val image_url: String,
    val entry_name: String,
    val entry_type: String,
    val attraction_type: String,
    val user_entry: Boolean,
    val destination: DestinationXXX
)
