/*
 * Data record for one day of a trip, with optional nodes.
 */
package com.android.a007_31.bean

data class TripDay(
    val id: Int,
    val trip_date: String,
    val day: Int,
    val updated_at: Int,
    val nodes: List<Node>? = null,
    val destination: Destination
)
