/*
 * Immutable record of two Int temperature bounds and an Int count of rain days.
 */
package com.android.a007_31.bean

data class Weather(
    val min_temperature: Int,
    val max_temperature: Int,
    val rain_days: Int
)
