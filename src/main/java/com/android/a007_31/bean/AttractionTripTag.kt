/*
 * Immutable tag record grouping an optional list of AttractionContent entries, null by default.
 */
package com.android.a007_31.bean

data class AttractionTripTag(
    val id: Int,
    val name: String,
    val display_count: Int,
    val attraction_contents: List<AttractionContent>? = null
)
