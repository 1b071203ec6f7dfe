/*
 * Immutable record for one attraction content entry, embedding a Trip; notes defaults to null when
 * omitted.
 */
package com.android.a007_31.bean

data class AttractionContent(
    val id: Int,
    val description: String,
    val updated_at: Int,
    val node_id: Int,
    val node_comments_count: Int,
    val trip: Trip,
    val notes: List<NoteX>? = null
)
