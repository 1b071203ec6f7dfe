package com.android.a007_31.bean

/**
 * Equality compares name, code and every City in the list, in order.
 */
data class CityBean(
    val name: String,
    val code: String,
    val city: List<City>
)//有属性name code 和city  city就是City
