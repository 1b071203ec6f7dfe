/*
 * Immutable record for one destination, holding names in two languages, several counts, lock and
 * publish flags, an image URL, and nested content and weather lists.
 */
package com.android.a007_31.bean

data class GongLueItem(
    val id: Int,
    val name_zh_cn: String,
    val name_en: String,
    val poi_count: Int,
    val plans_count: Int,
    val articles_count: Int,
    val contents_count: Int,
    val destination_trips_count: Int,
    val locked: Boolean,
    val wiki_app_publish: Boolean,
    val updated_at: Int,
    val image_url: String,
    val guides_count: Int,
    val destination_contents: List<DestinationContent>,
    val weather: List<Weather>)
