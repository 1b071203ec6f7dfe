/*
 * Immutable record of an id, name, start and end date strings, counts, a featured flag, a nested
 * UserX and serial fields, with generated value equality.
 */
package com.android.a007_31.bean

data class YouJiBean(
    val id: Int,
    val name: String,
    val photos_count: Int,
    val start_date: String,
    val end_date: String,
    val days: Int,
    val level: Int,
    val views_count: Int,
    val comments_count: Int,
    val likes_count: Int,
    val source: String,
    val front_cover_photo_url: String,
    val featured: Boolean,
    val user: UserX,
    val serial_id: Int,
    val serial_position: Int
)
