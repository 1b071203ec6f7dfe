package com.android.a007_31.bean

/**
 * Local info of a region: currency, temperatures and local time, all as display text.
 */
data class DiQuTianQiBean(
    val currency_display: String,
    val temp_min: String,
    val temp_max: String,
    val current_time: String
)
