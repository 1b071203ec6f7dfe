/*
 * Holds three parallel lists for seven categories, a name and two icon sets, all read by one
 * shared index, so entries must stay in the same order across all three.
 */
package com.android.a007_31

class StaticData {

    companion object {
        val TYPE_NAME = arrayListOf("其他", "交通", "餐饮", "住宿", "门票", "购物", "娱乐")

        val TYPE_DRAWABLE_WXZ = arrayListOf(R.mipmap.type_qt_wxz, R.mipmap.type_jt_wxz, R.mipmap.type_cy_wxz, R.mipmap.type_zs_wxz,
                R.mipmap.type_mp_wxz, R.mipmap.type_gw_wxz, R.mipmap.type_yl_wxz)

        val TYPE_DRAWABLE_XZ = arrayListOf(R.mipmap.type_qt_xz, R.mipmap.type_jt_xz, R.mipmap.type_cy_xz, R.mipmap.type_zs_xz,
                R.mipmap.type_mp_xz, R.mipmap.type_gw_xz, R.mipmap.type_yl_xz)

    }
}
