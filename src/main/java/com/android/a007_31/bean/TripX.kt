/*
 * Data record for a trip, with its counts, cover photo and owner; as a Serializable class, each
 * property type, including UserXXX, must be serializable too.
 */
package com.android.a007_31.bean

import java.io.Serializable

data class TripX(
    val id: Int,
    val name: String,
    val photos_count: Int,
    val start_date: String,
    val end_date: String,
    val days: Int,
    val level: Int,
    val privacy: Boolean,
    val front_cover_photo_id: Int,
    val views_count: Int,
    val comments_count: Int,
    val likes_count: Int,
    val state: String,
    val source: String,
    val front_cover_photo_url: String,
    val updated_at: Int,
    val user: UserXXX
):Serializable
