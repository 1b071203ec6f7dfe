/*
 * Id, name and image record that implements Serializable, so Java object streams can write it.
 */
package com.android.a007_31.bean

import java.io.Serializable

data class UserXXX(
    val id: Int,
    val name: String,
    val image: String
): Serializable
