/*
 * Hosts four tab fragments under a bottom navigation bar and switches between them by hiding the
 * visible one and showing the chosen one in a single transaction. Nothing is shown until the
 * location permission is granted: permissionSuccess shows tab 0 and builds the bar, and
 * permissionFail closes the screen. Each fragment is added with its list index as its tag. showTag
 * keeps the tag of the visible fragment and is saved across recreation, so the next switch knows
 * which fragment to hide. Fragments can ask for a tab change through callBack.
 */
package com.android.a007_31

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import com.android.a007_31.fragment.GongJuFragment
import com.android.a007_31.fragment.GongLueragment
import com.android.a007_31.fragment.OnFragmentInteractionListener
import com.android.a007_31.fragment.SheZhiFragment
import com.android.a007_31.fragment.ShouYeFragment
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.tortalia.basemodle.MPermissionsActivity
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : MPermissionsActivity(), OnFragmentInteractionListener {
    private val permission = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    private val reqCode = 1001
    // Tag of the visible fragment, as a list index in string form; it starts at "0", which is the
    // first tab.
    private var showTag = "0"

    private var fragmentList: List<Fragment>

    init {
        fragmentList = listOf(
            ShouYeFragment(),
            GongLueragment(),
            GongJuFragment(),
            SheZhiFragment()

        )
    }

    // Moves the bar to the given tab; the tab listener set in permissionSuccess then calls
    // showFragment for that index.
    override fun callBack(index: Int) {
        bottomNavigationBar.selectTab(index)
    }

    override fun onFragmentInteraction(uri: Uri) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen (e.g. after rotation) has its old fragments back under their tags: they
        // take the place of new ones, and the one that was shown is hidden at the next switch.
        fragmentList = fragmentList.mapIndexed { index, fragment -> supportFragmentManager.findFragmentByTag(index.toString()) ?: fragment }
        // Restores which fragment was visible, so the next switch hides that one and not the
        // default "0".
        showTag = savedInstanceState?.getString("showTag") ?: showTag
        setContentView(R.layout.activity_main)

        requestPermission(permission, reqCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("showTag", showTag)
    }

    fun showFragment(position: Int) {
        val ft = supportFragmentManager.beginTransaction()
        // A fragment is added only once, with its index as its tag; onCreate and the hide step
        // below find it by that tag.
        if (!fragmentList[position].isAdded)
            ft.add(R.id.frameLayout, fragmentList[position], position.toString())

        // On the first call the fragment tagged "0" is still only pending in this transaction, so
        // it is not found and nothing is hidden. Example, switching from tab 0 to tab 2: fragment
        // "2" is added, "0" is hidden, "2" is shown and showTag becomes "2".
        if (supportFragmentManager.findFragmentByTag(showTag) != null) {
            if (supportFragmentManager.findFragmentByTag(showTag)!!.isAdded)
                ft.hide(supportFragmentManager.findFragmentByTag(showTag)!!)
        }

        ft.show(fragmentList[position])
        showTag = position.toString()
        ft.commit()
    }

    override fun permissionSuccess(requestCode: Int) {
        super.permissionSuccess(requestCode)
        // Only the answer to the request made in onCreate leads to the tabs being set up.
        if (reqCode == requestCode) {
            showFragment(0)

            // The items must stay in the order of fragmentList, because the tab position is used
            // directly as the list index.
            bottomNavigationBar.addItem(BottomNavigationItem(R.mipmap.myouji, "旅行游记").setActiveColorResource(R.color.nav_bg_color))
                   .addItem(BottomNavigationItem(R.mipmap.mgonglue, "旅游攻略").setActiveColorResource(R.color.nav_bg_color))
                   .addItem(BottomNavigationItem(R.mipmap.mgongju, "工具包").setActiveColorResource(R.color.nav_bg_color))
                   .addItem(BottomNavigationItem(R.mipmap.shezhi, "系统设置").setActiveColorResource(R.color.nav_bg_color))
                   .setMode(BottomNavigationBar.MODE_SHIFTING).setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE)
                   .initialise()
            bottomNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
                override fun onTabSelected(position: Int) {
                    showFragment(position)
                }

                override fun onTabUnselected(position: Int) {

                }

                override fun onTabReselected(position: Int) {
                }

            })
        }
    }

    override fun permissionFail(requestCode: Int) {
        super.permissionFail(requestCode)
        // Without the permission the screen closes instead of showing the tabs.
        if (requestCode == reqCode)
            finish()
    }
}
