/*
 * Pairs a typeName with two Int values, xzDrawable and wxzDrawable, as one value.
 */
package com.android.a007_31.bean

data class XiaoFeiTypeBean(val typeName : String, val xzDrawable: Int,val wxzDrawable : Int)
