/*
 * Groups DestinationX entries under one category string, and all fields are read-only.
 */
package com.android.a007_31.bean

data class GongLueBean(
    val category: String,
    val destinations: List<DestinationX>
)
