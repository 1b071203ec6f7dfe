/*
 * Supplies a fragment pager with lazily loaded fragments and a parallel title list; getItem,
 * getCount and getPageTitle all index by the same page position.
 */
package com.android.a007_31.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.tortalia.basemodle.LazyLoadFragment

class BaseFragmentAdapter(fm: FragmentManager, fragmentList: MutableList<LazyLoadFragment>, val mTitles: MutableList<String>) : FragmentPagerAdapter(fm) {

    private var fragmentList = fragmentList

    /**
     * A page added here appears only after the caller calls notifyDataSetChanged.
     */
    fun add(fragment: LazyLoadFragment) {
        if (isEmpty()) {
            fragmentList = mutableListOf()
        }
        fragmentList?.add(fragment)
    }

    override fun getItem(position: Int): Fragment? {
        return if (isEmpty()) null else fragmentList?.get(position)
    }

    override fun getCount(): Int {
        return if (isEmpty()) 0 else fragmentList?.size?:0
    }

    fun isEmpty() = fragmentList == null

    override fun getPageTitle(position: Int): String {
        // mTitles must be at least as long as the fragment list, or this throws for the trailing
        // pages.
        return mTitles[position]
    }

}
