/*
 * Holds one record's counts, dates, flags, cover details, user, day list and note-interaction list
 * as a single immutable value with generated equals, hashCode, toString and copy.
 */
package com.android.a007_31.bean

/**
 * Every property is read-only and non-nullable, so callers can read them without null checks, and
 * changing a field means creating a new instance with copy.
 */
data class YouJiDeatailsBean(
    val id: Int,
    val name: String,
    val photos_count: Int,
    val start_date: String,
    val end_date: String,
    val level: Int,
    val privacy: Boolean,
    val front_cover_photo_id: Int,
    val views_count: Int,
    val comments_count: Int,
    val likes_count: Int,
    val favorites_count: Int,
    val state: String,
    val source: String,
    val updated_at: Int,
    val trip_days: List<TripDay>,
    val user: User,
    val current_user_favorite: Boolean,
    val front_cover_photo_url: String,
    val serial_next_id: Int,
    val notes_likes_comments: List<NotesLikesComment>
)
