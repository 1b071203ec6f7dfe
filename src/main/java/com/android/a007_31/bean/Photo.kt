/*
 * Photo metadata with size and EXIF fields stored as Int; the url may be null.
 */
package com.android.a007_31.bean

data class Photo(
    val id: Int,
    val image_width: Int,
    val image_height: Int,
    val image_file_size: Int,
    val exif_date_time_original: Int,
    val url: String? = null
)
