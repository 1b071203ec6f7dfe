/*
 * Immutable note record giving row order, layout, column and an optional Photo; description and
 * photo default to null.
 */
package com.android.a007_31.bean

data class Note(
    val id: Int,
    val row_order: Int,
    val layout: String,
    val col: Int,
    val description: String? = null,
    val updated_at: Int,
    val photo: Photo? = null
)
