/*
 * Holds one destination's names, image and children, and isOpen is its only mutable field.
 */
package com.android.a007_31.bean

data class DestinationXXXXX(
    val id: Int,
    val name_zh_cn: String,
    val name_en: String,
    val image_url: String,
    val children: List<ChildrenX>,
    var isOpen: Boolean //用来判断是否展开
)
