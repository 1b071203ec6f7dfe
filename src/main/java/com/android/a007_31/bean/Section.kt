/*
 * Holds a titled section whose photo list defaults to null when not given.
 */
package com.android.a007_31.bean

import java.io.Serializable

data class Section(
    val id: Int,
    val title: String,
    val description: String,
    val photos: List<PhotoX>? = null
):Serializable
