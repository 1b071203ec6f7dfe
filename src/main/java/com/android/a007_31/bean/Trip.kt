/*
 * Holds one trip's summary: dates, counters, privacy, cover photo and owning user.
 */
package com.android.a007_31.bean

/**
 * serial_id and serial_position are typed Any, so callers must check their runtime type before
 * use.
 */
data class Trip(
    val id: Int,
    val name: String,
    val photos_count: Int,
    val days: Int,
    val start_date: String,
    val end_date: String,
    val level: Int,
    val privacy: Boolean,
    val views_count: Int,
    val comments_count: Int,
    val likes_count: Int,
    val state: String,
    val source: String,
    val serial_id: Any,
    val serial_position: Any,
    val front_cover_photo_url: String,
    val updated_at: Int,
    val user: UserXX
)
