/*
 * Java-serializable immutable record of a trip entry with a featured flag and an embedded TripX;
 * notes defaults to null.
 */
package com.android.a007_31.bean

import java.io.Serializable

data class AttractionTrip(
    val featured: Boolean,
    val photos_count: Int,
    val node_id: Int,
    val node_comments_count: Int,
    val trip: TripX,
    val comment: String,
    val notes: List<NoteX>? = null
) :Serializable
