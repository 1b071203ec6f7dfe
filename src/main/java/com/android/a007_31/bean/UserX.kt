/*
 * Immutable value record of an Int id plus name and image strings.
 */
package com.android.a007_31.bean

data class UserX(
    val id: Int,
    val name: String,
    val image: String
)
