/*
 * Immutable record of an id, two names, poi_count, Double lat/lng, image_url and an Int
 * updated_at.
 */
package com.android.a007_31.bean

data class DestinationX(
    val id: Int,
    val name_zh_cn: String,
    val name_en: String,
    val poi_count: Int,
    val lat: Double,
    val lng: Double,
    val image_url: String,
    val updated_at: Int
)
