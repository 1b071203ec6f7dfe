/*
 * Pairs an integer category type with an ordered list of pages.
 */
package com.android.a007_31.bean

data class GLDetailsBean(
    val category_type: Int,
    val pages: List<Page>
)
