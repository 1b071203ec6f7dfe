/*
 * Holds an id, a name and an image string, equal when all three match.
 */
package com.android.a007_31.bean

data class UserXX(
    val id: Int,
    val name: String,
    val image: String
)
