/*
 * Immutable four-field record: an Int res, and typeName, bfb and money as strings.
 */
package com.android.a007_31.bean

data class XiaoFeiTongJiBean(val res : Int,val typeName : String,val bfb : String,val money : String)
