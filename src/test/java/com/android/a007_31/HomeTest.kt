/*
 * Exercises the home tab of MainActivity: the featured trip list, its banner and shortcut buttons,
 * and paging through load-more and pull-to-refresh. Every test starts from openHome, which finds
 * the home fragment by its tag "0" and waits until its list holds eleven rows. The fragment's
 * private page counter is read, and in one case set, by reflection to check when the next page is
 * asked for. pull() sets the spinner and calls the refresh listener directly, since that is what a
 * finished pull gesture would do.
 */
package com.android.a007_31

import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.android.a007_31.activity.GongLueActivity
import com.android.a007_31.activity.YouJiActivity
import com.android.a007_31.fragment.ShouYeFragment
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab's featured trips, banner, shortcuts and paging. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var main: MainActivity
    private lateinit var home: ShouYeFragment
    private lateinit var list: RecyclerView

    @Before
    fun openHome() {
        main = Ui.launch()
        // Fragments are tagged with their tab index as a string; the shortcut checks below look
        // them up the same way.
        home = main.supportFragmentManager.findFragmentByTag("0") as ShouYeFragment
        list = home.view!!.findViewById(R.id.recyclerView)
        Ui.until { Ui.rows(list) == 11 }
    }

    private fun opened(): Intent = shadowOf(main).nextStartedActivity

    private fun assertTrip(id: Int) = opened().let {
        assertEquals(YouJiActivity::class.java.name, it.component!!.className)
        assertEquals(id, it.getIntExtra("id", 0))
    }

    @Test
    fun featuredTripsShowAndOpenTheirJournal() {
        assertTrue(Ui.texts(list).contains("曼谷四日"))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrip(703543)
    }

    @Test
    fun bannerPagesAndShortcuts() {
        // The banner's first child is its ViewPager. Putting it on item 1 keeps pages 0 to 2 as
        // children, one on each side.
        val pager = list.findViewById<ViewGroup>(R.id.convenientBanner).getChildAt(0) as ViewPager
        pager.currentItem = 1
        Ui.idle()
        // Pages are found by their position, not by child index: page p is the child whose left
        // edge lies p pager widths in, so page 2 sits at 2 × width.
        fun tapPage(p: Int) = (0 until pager.childCount).map(pager::getChildAt).first { it.left == p * pager.width }.performClick()
        tapPage(0)
        assertTrip(703543)
        tapPage(1)
        opened().let {
            assertEquals(GongLueActivity::class.java.name, it.component!!.className)
            assertEquals(45, it.getIntExtra("id", 0))
            assertEquals("泰国", it.getStringExtra("name"))
        }
        tapPage(2)
        assertTrip(591454)

        val bar = main.findViewById<BottomNavigationBar>(R.id.bottomNavigationBar)
        // tvJz and tvTq both switch to tab 2, and tvGl to tab 1; after each tap, the fragment
        // tagged with that index must be the one visible.
        for ((id, tab) in listOf(R.id.tvJz to 2, R.id.tvGl to 1, R.id.tvTq to 2)) {
            list.findViewById<View>(id).performClick()
            Ui.idle()
            assertEquals(tab, bar.currentSelectedPosition)
            assertTrue(main.supportFragmentManager.findFragmentByTag("$tab")!!.isVisible)
        }
    }

    @Test
    fun loadMoreAppendsUntilAShortPageThenRefreshReplaces() {
        list.scrollToPosition(10)
        // Page 2 adds two rows, which is short of a full page, so 11 rows become 13.
        Ui.until { Ui.rows(list) == 13 }
        list.scrollToPosition(12)
        Ui.idle()
        assertTrue(Ui.texts(list).contains("再访曼谷"))
        // the short page 2 ended loading more: showing the last row asked for no page 3
        assertEquals(2, ShouYeFragment::class.java.getDeclaredField("page").apply { isAccessible = true }.getInt(home))

        list.scrollToPosition(0)
        Ui.idle()
        val swipe = pull()
        // The refresh must replace the 13 rows with page 1's 11 and turn the spinner off.
        Ui.until { Ui.rows(list) == 11 && !swipe.isRefreshing }
    }

    @Test
    fun emptyPageEndsPagingAFailedPageIsAskedAgainAndALeftViewIsSpared() {
        val page = ShouYeFragment::class.java.getDeclaredField("page").apply { isAccessible = true }
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // as if page 2 had been a full last page: the empty page 3 ends paging
        page.setInt(home, 2)
        list.scrollToPosition(10)
        // The wait ends once page 3 has been asked for and answered: the counter reaches 3 even
        // though that page was empty.
        Ui.until { page.getInt(home) == 3 && !adapter.isLoading }
        // Binding the last row again must not ask for a page 4, so the counter stays at 3.
        Ui.rebind(list, 10)
        assertEquals(3, page.getInt(home))

        // a pull turns paging on again; page 2 fails, and is asked for again
        list.scrollToPosition(0)
        Ui.idle()
        pull()
        Ui.until { page.getInt(home) == 1 && Ui.rows(list) == 11 }
        // A load-more that fails leaves the counter at 1, so binding the row again asks for page 2
        // once more and then adds its two rows.
        Ui.offline { list.scrollToPosition(10) }
        assertEquals(1, page.getInt(home))
        Ui.rebind(list, 10)
        Ui.until { Ui.rows(list) == 13 }

        // the user leaves while the answer is on its way
        pull()
        // The fragment is removed while the refresh is still pending; the late answer must still
        // end with 11 items in the adapter, without failing.
        main.supportFragmentManager.beginTransaction().remove(home).commitNow()
        Ui.until { adapter.itemCount == 11 }
    }

    /** The pull as the user lets go: spinner on, then the listener its animation would call. */
    private fun pull(): SwipeRefreshLayout {
        val swipe = home.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Setting isRefreshing from code does not call the listener, so the private mListener is
        // read by reflection and called by hand.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return swipe
    }
}
