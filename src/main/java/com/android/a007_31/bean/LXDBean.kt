/*
 * Immutable record with an id, two names, a score stored as text, a trip count, descriptions and
 * an image URL.
 */
package com.android.a007_31.bean

data class LXDBean(
    val id: Int,
    val name: String,
    val attraction_trips_count: Int,
    val user_score: String,
    val description: String,
    val name_en: String,
    val description_summary: String,
    val image_url: String)
