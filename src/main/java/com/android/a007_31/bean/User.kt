/*
 * Data record for a user: numeric id, name and image string.
 */
package com.android.a007_31.bean

data class User(
    val id: Int,
    val name: String,
    val image: String
)
