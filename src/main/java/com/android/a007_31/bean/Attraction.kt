/*
 * Immutable data record for one attraction, compared and copied by value.
 */
package com.android.a007_31.bean

data class Attraction(
    val id: Int,
    val name_zh_cn: String,
    val distance: Double,
    val image_url: String
)
