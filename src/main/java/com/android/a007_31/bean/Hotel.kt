/*
 * Immutable hotel record with an id, name, image URL and distance.
 */
package com.android.a007_31.bean

data class Hotel(
    val id: Int,
    val name_zh_cn: String,
    val distance: Double,
    val image_url: String)
