/*
 * Immutable name-and-code pair; the data class supplies value-based equals, hashCode and copy.
 */
package com.android.a007_31.bean

data class City(//这个bean是CityBean里city列表的元素
    val name: String,
    val code: String
)
