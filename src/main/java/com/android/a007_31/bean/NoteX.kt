/*
 * Serializable note with fixed dimensions and photo URL; every field is required and non-null.
 */
package com.android.a007_31.bean

import java.io.Serializable

data class NoteX(
    val id: Int,
    val description: String,
    val width: Int,
    val height: Int,
    val photo_url: String
): Serializable
