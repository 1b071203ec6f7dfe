/*
 * Serializable image record with URL, pixel dimensions and description; none of its fields are
 * nullable.
 */
package com.android.a007_31.bean

import java.io.Serializable

data class PhotoX(
    val image_url: String,
    val image_width: Int,
    val image_height: Int,
    val description: String
):Serializable
