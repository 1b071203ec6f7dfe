/*
 * Immutable entry record with order, score, coordinates, type, name and notes; data-class equality
 * compares all fields.
 */
package com.android.a007_31.bean

data class Node(
    val id: Int,
    val row_order: Int,
    val score: Int,
    val entry_id: Int,
    val lat: Double,
    val lng: Double,
    val entry_type: String,
    val user_entry: Boolean,
    val entry_name: String,
    val updated_at: Int,
    val notes: List<Note>)
