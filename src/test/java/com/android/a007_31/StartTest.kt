/*
 * Checks how MainActivity starts once the location permission is answered, how its four-tab bottom
 * bar behaves, and the static start helpers of two other screens. Tab fragments are found by the
 * tags "0" to "3", which match their bar positions. A switch is expected to hide the previous
 * fragment rather than remove it. After recreation only one fragment is expected to show. A
 * refused permission is expected to finish the screen before any fragment becomes visible.
 */
package com.android.a007_31

import android.Manifest
import android.app.Activity
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.a007_31.activity.XingChengActivity
import com.android.a007_31.activity.ZhuanTiActivity
import com.android.a007_31.fragment.GongJuFragment
import com.android.a007_31.fragment.GongLueragment
import com.android.a007_31.fragment.SheZhiFragment
import com.android.a007_31.fragment.ShouYeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import travelapi.TravelApiServer

/** The start behind the location permission and the four tabs; the two plain screens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun grantedShowsFourTabsThatSwitchFragments() {
        val main = Ui.launch()
        val bar = main.findViewById<ViewGroup>(R.id.bottomNavigationBar)
        val tabs = listOf("旅行游记", "旅游攻略", "工具包", "系统设置")
        val kinds = listOf(ShouYeFragment::class, GongLueragment::class, GongJuFragment::class, SheZhiFragment::class)
        assertEquals(tabs, labels(bar))
        // Looks up the fragment for bar position i; the !! fails the test if that tab was never
        // added.
        fun shown(i: Int): Fragment = main.supportFragmentManager.findFragmentByTag("$i")!!
        assertTrue(kinds[0].isInstance(shown(0)) && shown(0).isVisible)
        // Visits the tabs out of order and ends back on the first, so each switch hides a
        // different previously shown fragment.
        for (i in listOf(3, 1, 2, 0)) {
            // Finds the position of the fragment that is visible before the tap; first throws if
            // none is visible.
            val before = (0..3).first { main.supportFragmentManager.findFragmentByTag("$it")?.isVisible == true }
            Ui.tap(bar, tabs[i])
            Ui.idle()
            assertTrue(kinds[i].isInstance(shown(i)) && shown(i).isVisible)
            assertTrue(shown(before).isHidden)
        }
    }

    @Test
    fun recreatedOnAnotherTabShowsOneFragment() {
        // Grants the location permission before setup instead of answering a request afterwards as
        // Ui.launch does.
        TravelApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        Ui.tap(screen.get().findViewById(R.id.bottomNavigationBar), "工具包")
        Ui.idle()
        screen.recreate()
        Ui.idle()
        val tabs = screen.get().supportFragmentManager.fragments.filter { it.tag in listOf("0", "1", "2", "3") }
        // Only the tabs that were opened exist after recreate, and tab 0 is the single visible one
        // even though tab 2 was current before.
        assertEquals(listOf("0", "2"), tabs.mapNotNull { it.tag }.sorted())
        assertEquals(listOf("0"), tabs.filter { it.isVisible }.map { it.tag })
    }

    @Test
    fun refusedClosesTheScreen() {
        val main = Ui.launch(grant = false)
        assertTrue(main.isFinishing)
        assertFalse(main.supportFragmentManager.fragments.any { it.isVisible })
    }

    @Test
    fun xingChengAndZhuanTiStartTheirScreens() {
        // A bare Activity serves as the caller; Ui.next then builds each screen from the intent
        // that this caller recorded, in the order the intents were started.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        XingChengActivity.start(from, 7)
        val xc = Ui.next<XingChengActivity>(from)
        ZhuanTiActivity.start(from, 45)
        val zt = Ui.next<ZhuanTiActivity>(from)
        assertEquals(7, xc.intent.getIntExtra("id", 0))
        assertEquals(45, zt.intent.getIntExtra("id", 0))
        assertTrue(!xc.isFinishing && !zt.isFinishing)
    }

    /**
     * Collects the non-empty texts of every TextView under v depth first, shown or hidden, unlike
     * Ui.texts, which skips views that are not shown.
     */
    private fun labels(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { labels(v.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotEmpty() }
}
