/*
 * Immutable record with a locked flag, two counts and image_url; every property must be supplied.
 */
package com.android.a007_31.bean

data class ChildrenX(
    val id: Int,
    val name_zh_cn: String,
    val name_en: String,
    val locked: Boolean,
    val destination_trips_count: Int,
    val image_url: String,
    val items_count: Int
)
