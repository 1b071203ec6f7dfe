/*
 * Immutable id and name_zh_cn pair, with equality comparing both fields.
 */
package com.android.a007_31.bean

data class Destination(
    val id: Int,
    val name_zh_cn: String
)
