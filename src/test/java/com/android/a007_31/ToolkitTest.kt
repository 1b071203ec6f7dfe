/*
 * Exercises the toolkit tab (GongJuFragment), the region picker XuanZeDiQuActivity and the SPData
 * values they share, with answers served by TravelApiServer. The tab shows the currency,
 * temperatures and local time of the region saved in SPData. Picking a city saves it to SPData and
 * finishes the picker with result code 200, after which the tab loads the new region. Answers
 * arrive on other threads, so every check that depends on one waits with Ui.until rather than
 * idling once.
 */
package com.android.a007_31

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.android.a007_31.activity.XuanZeDiQuActivity
import com.android.a007_31.adapter.BaseFragmentAdapter
import com.android.a007_31.fragment.DiQuFragment
import com.android.a007_31.fragment.GongJuFragment
import com.android.a007_31.util.SPData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.android.a007_31.Ui.row
import com.android.a007_31.Ui.rows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import travelapi.TravelApiServer

/** The toolkit tab shows the saved region; the picker saves a city and the tab follows it. */
@RunWith(RobolectricTestRunner::class)
class ToolkitTest {

    @Test
    fun toolkitShowsRegionAndPickerChangesIt() {
        val main = Ui.launch()
        val tool = openToolkit(main)
        // The currency text is set once the region answer has arrived, so the other fields are
        // read only after it shows.
        Ui.until { text(tool, R.id.tvDisplay) == "比索" }
        assertEquals("菲律宾", text(tool, R.id.tvDiQuName))
        assertEquals("24℃ 32℃", text(tool, R.id.tvTempMin) + " " + text(tool, R.id.tvTempMax))
        assertTrue(text(tool, R.id.tvCurrentTime).matches(Regex("当地时间：\\d\\d:\\d\\d")))
        assertEquals("比索", SPData.getDisplay())

        tool.view!!.findViewById<View>(R.id.tvDiQuName).performClick()
        // Keeps the request intent before Ui.next consumes it, so the same request can be answered
        // back to the main screen later.
        val request = shadowOf(main).peekNextStartedActivityForResult().intent
        val picker = Ui.next<XuanZeDiQuActivity>(main)
        val regions = page(picker, 0)
        Ui.until { rows(regions) == 2 }
        row(regions, 1).performClick() // 云南 opens its cities
        Ui.idle()
        // The city list is nested inside the region row and only filled after the click, hence the
        // idle before it is looked up.
        val cities = row(regions, 1).findViewById<RecyclerView>(R.id.rvCity)
        assertEquals(listOf("云南", "昆明", "丽江"), Ui.texts(row(regions, 1)))
        row(cities, 1).performClick()
        // Tapping the second city saves id 162 and its name in SPData at once, before any result
        // reaches the tab.
        assertEquals(listOf(162, "丽江"), listOf(SPData.getDiQuId(), SPData.getDiQuName()))
        assertEquals(200, shadowOf(picker).resultCode)
        assertTrue(picker.isFinishing)

        // The main screen and the picker are built separately, so the picker's result is handed to
        // the main screen by hand with the same code 200.
        shadowOf(main).receiveResult(request, 200, null)
        Ui.until { text(tool, R.id.tvDisplay) == "人民币" }
        assertEquals("丽江 6℃ 19℃", listOf(R.id.tvDiQuName, R.id.tvTempMin, R.id.tvTempMax).joinToString(" ") { text(tool, it) })
        assertEquals("人民币", SPData.getDisplay())
    }

    @Test
    fun rebuiltViewShowsEachTypeOnceAndAGoneOneIgnoresTheAnswer() {
        val main = Ui.launch()
        val tool = openToolkit(main)
        Ui.until { text(tool, R.id.tvDisplay) == "比索" }
        // Detaching and reattaching rebuilds the fragment's view on the same instance, so state
        // kept in the instance meets a fresh view.
        main.supportFragmentManager.beginTransaction().detach(tool).commitNow()
        main.supportFragmentManager.beginTransaction().attach(tool).commitNow()
        // One row per entry of StaticData.TYPE_NAME is expected, not a repeated set for each view
        // that is built.
        assertEquals(StaticData.TYPE_NAME.size, rows(tool.view!!.findViewById(R.id.rvType)))
        Ui.until { text(tool, R.id.tvDisplay) == "比索" }
        // a region is picked, and the user leaves before its answer comes
        SPData.saveDiQuInfo(162, "丽江", "")
        // Request and result code 200 make the fragment ask for the newly saved region, and the
        // fragment is removed before that answer arrives.
        tool.onActivityResult(200, 200, null)
        main.supportFragmentManager.beginTransaction().remove(tool).commitNow()
        // The late answer must still save the currency to SPData; the idling in Ui.until would
        // surface any exception it raised against the removed view.
        Ui.until { SPData.getDisplay() == "人民币" }
    }

    @Test
    fun pickerPutsCategories99And999UnderDomestic() {
        // The picker is built without MainActivity, so the server is started here directly.
        TravelApiServer.start()
        val picker = Robolectric.buildActivity(XuanZeDiQuActivity::class.java).setup().get()
        // The pager gets its adapter only after the region list has arrived.
        Ui.until { picker.findViewById<ViewPager>(R.id.viewpager).adapter != null }
        val pager = picker.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(listOf("国内", "国外"), (0..1).map { pager.adapter!!.getPageTitle(it).toString() })
        assertEquals(listOf("台湾", "云南"), names(page(picker, 0)))
        // Switching to page 1 lets the second fragment create its view, which page() waits for.
        pager.currentItem = 1
        assertEquals(listOf("泰国", "菲律宾", "日本", "法国", "美国"), names(page(picker, 1)))
    }

    @Test
    fun spDataDefaultsToPhilippinesAndKeepsASavedRegion() {
        // Launching prepares SPData; before anything is saved, the region is id 73 with the
        // expected name and currency.
        Ui.launch()
        assertEquals(listOf(73, "菲律宾", "比索"), listOf(SPData.getDiQuId(), SPData.getDiQuName(), SPData.getDisplay()))
        // Saving a region leaves the display currency alone, because that is saved separately by
        // saveDisplay.
        SPData.saveDiQuInfo(121, "东京", "http://x/121.jpg")
        assertEquals(listOf(121, "东京", "http://x/121.jpg", "比索"),
            listOf(SPData.getDiQuId(), SPData.getDiQuName(), SPData.getDiQuImg(), SPData.getDisplay()))
        SPData.saveDisplay("日元")
        assertEquals("日元", SPData.getDisplay())
    }

    private fun text(f: GongJuFragment, id: Int) = f.view!!.findViewById<TextView>(id).text.toString()

    private fun page(picker: XuanZeDiQuActivity, index: Int): RecyclerView {
        val pager = picker.findViewById<ViewPager>(R.id.viewpager)
        // This relies on getItem returning the instance the pager shows; a fresh fragment would
        // never get a view, and until would time out.
        val fragment = (pager.adapter as BaseFragmentAdapter).getItem(index) as DiQuFragment
        Ui.until { fragment.view != null }
        return fragment.view!!.findViewById(R.id.recyclerView)
    }

    private fun names(list: RecyclerView): List<String> {
        // Waits for the first rows, then reads tvName of each one; row() throws for a position
        // with no bound holder, so every row must be laid out.
        Ui.until { rows(list) > 0 }
        return (0 until rows(list)).map { row(list, it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    companion object {
        /** Taps the 工具包 tab of the bottom bar and returns the toolkit fragment it shows. */
        fun openToolkit(main: MainActivity): GongJuFragment {
            Ui.tap(main.findViewById(R.id.bottomNavigationBar), "工具包")
            Ui.idle()
            // Tag "2" is the toolkit's position in the bar.
            return main.supportFragmentManager.findFragmentByTag("2") as GongJuFragment
        }
    }
}
