/*
 * Groups a list of destinations under one category string.
 */
package com.android.a007_31.bean

data class DiQuBean(
    val category: String,
    val destinations: List<DestinationXXXXX>
)
