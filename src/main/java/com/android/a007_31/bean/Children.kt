/*
 * Titled record with an id and an optional Section list that defaults to null.
 */
package com.android.a007_31.bean

import java.io.Serializable

data class Children(
    val id: Int,
    val title: String,
    val sections: List<Section>? = null
) : Serializable  //可序列化信息
