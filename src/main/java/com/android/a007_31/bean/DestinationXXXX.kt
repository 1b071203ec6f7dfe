/*
 * Same fields as DestinationXXX, yet a separate type, so instances never equal one.
 */
package com.android.a007_31.bean

data class DestinationXXXX(
    val id: Int,
    val name_zh_cn: String
)
