/*
 * Holds one record's values in an immutable data class, so equality, hashing and copying come from
 * its constructor fields.
 */
package com.android.a007_31.bean

/**
 * Only the three list fields may be null, and they default to null when left out; every other
 * field must be given and is non-null, with coordinates and score kept as strings.
 */
data class ZhanDianBean(
    val id: Int,
    val name_zh_cn: String,
    val name_en: String,
    val description: String,
    val tips_html: String,
    val user_score: String,
    val photos_count: Int,
    val attraction_trips_count: Int,
    val lat: String,
    val lng: String,
    val address: String,
    val ctrip_id: Int,
    val updated_at: Int,
    val image_url: String,
    val attractions_count: Int,
    val activities_count: Int,
    val restaurants_count: Int,
    val attraction_trip_tags: List<AttractionTripTag>? = null,
    val destination: DestinationXXXX,
    val attractions: List<Attraction>? = null,
    val hotels: List<Hotel>? = null,
    val current_user_favorite: Boolean,
)
