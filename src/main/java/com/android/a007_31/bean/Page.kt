/*
 * Serializable page of Children; serializing it only succeeds if Children is serializable too.
 */
package com.android.a007_31.bean

import java.io.Serializable

data class Page(
    val id: Int,
    val title: String,
    val children: MutableList<Children>
):Serializable
