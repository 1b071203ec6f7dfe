/*
 * Same fields as Destination, yet a separate type, so instances never equal a Destination.
 */
package com.android.a007_31.bean

data class DestinationXXX(
    val id: Int,
    val name_zh_cn: String
)
