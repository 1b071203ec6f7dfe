/*
 * Immutable id, name and Double lat/lng coordinates; equality compares all four fields.
 */
package com.android.a007_31.bean

data class DestinationXX(
    val id: Int,
    val name: String,
    val lat: Double,
    val lng: Double
)
