/*
 * Immutable record of id, name and trips count, plus an AttractionTrip list that defaults to null
 * when omitted.
 */
package com.android.a007_31.bean

data class YouJiBeanX(
    val attraction_trips: List<AttractionTrip>?=null,
    val id: Int,
    val name: String,
    val trips_count: Int
)
