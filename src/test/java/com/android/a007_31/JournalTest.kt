/*
 * Covers the trip journal screen, the itinerary list and plan screens of a destination, a node
 * list built by hand, and the #bold# formatting of TextUtil. The journal and plan screens expose
 * the same views: a sticky day header, a main list of days, and a drawer that indexes days and
 * nodes and is opened by the float button. The helpers count shown note photos, collect the text
 * under bold spans and find a view's list row. They also draw or lay out the screen again, because
 * drawer slides and scroll positions advance only when that happens under Robolectric. Several
 * checks rebind rows with notifyDataSetChanged to make sure a reused row shows its own nodes,
 * notes and photos exactly once.
 */
package com.android.a007_31

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.a007_31.activity.GLXingChengActivity
import com.android.a007_31.activity.XCYouJiActivity
import com.android.a007_31.activity.YouJiActivity
import com.android.a007_31.activity.ZhanDianActivity
import com.android.a007_31.adapter.RvAdapterOfNodes
import com.android.a007_31.bean.Node
import com.android.a007_31.bean.Note
import com.android.a007_31.bean.Photo
import com.android.a007_31.bean.PlanDay
import com.android.a007_31.util.TextUtil
import kotlinx.android.synthetic.main.activity_you_ji.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.android.a007_31.Ui.find
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import travelapi.TravelApiServer

/** Trip journal, itineraries and the #bold# rule they show text with. */
@RunWith(RobolectricTestRunner::class)
class JournalTest {

    private fun trip(id: Int): YouJiActivity {
        TravelApiServer.start()
        // The trip id goes in the "id" extra; the next-trip footer is checked below to start with
        // the same key.
        val intent = Intent(RuntimeEnvironment.getApplication(), YouJiActivity::class.java).putExtra("id", id)
        return Robolectric.buildActivity(YouJiActivity::class.java, intent).setup().get()
    }

    /**
     * This fails if the text is not Spanned. Only spans whose style is BOLD count, so 位于#东南亚#
     * yields 东南亚.
     */
    private fun bold(text: CharSequence) = (text as Spanned).getSpans(0, text.length, TextAppearanceSpan::class.java)
        .filter { it.textStyle == Typeface.BOLD }.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }

    /** Shown note photos under the view. */
    private fun photos(view: View): Int = when {
        // A hidden view hides its whole subtree, so counting stops there.
        !view.isShown -> 0
        view.id == R.id.image -> 1
        // Groups sum their children's counts, so a row with two shown image views counts 2.
        view is ViewGroup -> (0 until view.childCount).sumOf { photos(view.getChildAt(it)) }
        else -> 0
    }

    /** The list row holding the view. */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    /** Draws the screen once: the drawer's slide moves on only when drawn. */
    private fun draw(activity: Activity) = activity.window.decorView.let {
        // Draws the window into an off-screen bitmap of its own size; the drawing itself is thrown
        // away.
        it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
    }

    private fun layout(rv: RecyclerView) {
        // Measures and lays out the list again at its current size and bounds, so that a pending
        // scroll is applied to its rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
        rv.layout(rv.left, rv.top, rv.right, rv.bottom)
    }

    @Test
    fun tripJournal() {
        val trip = trip(703543)
        val rv = trip.rvStickyExample
        Ui.until { Ui.rows(rv) == 3 } // two days and the "next" footer
        // A 5 px scroll is enough to make the sticky header take the first day's title.
        rv.scrollBy(0, 5)
        Ui.idle()
        assertEquals("DAY1/2017-03-01", trip.tvStickyHeaderView.text.toString())
        val day1 = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(Ui.texts(day1).containsAll(listOf("DAY1/2017-03-01", "金顶耀眼", "人多，早点去", "卧佛寺", "卧佛很长")))
        assertEquals(2, photos(day1))
        day1.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged() // a rebound row shows its notes once
        Ui.idle()
        assertEquals(2, photos(day1))

        // The drawer index lists days and nodes; a node tap scrolls the list to bring its day into view.
        trip.floatButton.performClick()
        // Every check draws one frame, so the drawer's slide moves on until the drawer reports
        // itself open.
        Ui.until { draw(trip); trip.drawerLayout.isDrawerOpen(trip.drawerView) }
        trip.adapterOfDrawerRv.notifyDataSetChanged() // rebound days show their nodes once
        Ui.idle()
        assertEquals(listOf("DAY1", "大皇宫", "卧佛寺", "DAY2", "郑王庙", "考山路"), Ui.texts(trip.drawerRv))
        (find(trip.drawerRv, "考山路")!!.parent as View).performClick()
        Ui.idle() // the rebound rows' photos size themselves
        layout(rv)
        val lm = rv.layoutManager as LinearLayoutManager
        // Day 2 is list position 1. After the node tap it must be in the visible range, with its
        // title in the sticky header.
        assertTrue(1 in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition())
        assertEquals("DAY2/2017-03-02", trip.tvStickyHeaderView.text.toString())
        trip.floatButton.performClick()
        Ui.until { draw(trip); !trip.drawerLayout.isDrawerOpen(trip.drawerView) }

        // The footer opens the next trip in place of this one; that trip has no next.
        rv.scrollToPosition(2)
        Ui.idle()
        // The footer at position 2 has to be laid out before its llNext view can be found.
        trip.findViewById<View>(R.id.llNext).performClick()
        // The footer closes this screen and starts trip 591454 in its place.
        assertTrue(trip.isFinishing)
        val next = Ui.next<YouJiActivity>(trip)
        assertEquals(591454, next.intent.getIntExtra("id", 0))
        Ui.until { Ui.rows(next.rvStickyExample) > 0 }
        assertEquals(2, Ui.rows(next.rvStickyExample))
    }

    @Test
    fun itinerary() {
        TravelApiServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), GLXingChengActivity::class.java)
            .putExtra(GLXingChengActivity.KEY_ID, 45).putExtra(GLXingChengActivity.KEY_CNAME, "泰国")
        val list = Robolectric.buildActivity(GLXingChengActivity::class.java, intent).setup().get()
        Ui.until { find(list.window.decorView, "曼谷三日") != null }
        assertTrue(Ui.texts(list).containsAll(listOf("行程(泰国)", "3天", "6个旅行地", "经典寺庙", "清迈两日")))
        // The click is sent to the itinerary's row, found by walking up from its title.
        row(find(list.window.decorView, "曼谷三日")!!).performClick()

        val plan = Ui.next<XCYouJiActivity>(list)
        // The 曼谷三日 itinerary opens the plan screen with id 201.
        assertEquals(201, plan.intent.getIntExtra("id", 0))
        val rv = plan.rvStickyExample
        Ui.until { Ui.rows(rv) == 3 }
        val day1 = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val memo = find(day1, "#第一天#看王宫和卧佛")!!
        // Only the words between the first pair of # marks are bold.
        assertEquals(listOf("第一天"), bold(memo.text))
        assertTrue(Ui.texts(day1).containsAll(listOf("DAY1曼谷", "大皇宫", "卧佛寺", "#早去#人少")))

        plan.floatButton.performClick()
        Ui.until { draw(plan); plan.drawerLayout.isDrawerOpen(plan.drawerView) }
        assertTrue(Ui.texts(plan.drawerRv).containsAll(listOf("DAY1曼谷", "大皇宫", "DAY2曼谷", "郑王庙")))

        find(day1, "大皇宫")!!.performClick()
        val place = shadowOf(plan).nextStartedActivity
        assertEquals(ZhanDianActivity::class.java.name, place.component!!.className)
        // Tapping 大皇宫 opens the place screen with 1001 under KEY_ID.
        assertEquals(1001, place.getIntExtra(ZhanDianActivity.KEY_ID, 0))

        // refilled with a day without nodes: it shows its title, the other days their nodes once
        plan.data.add(PlanDay(4, "#空#", listOf()))
        // The main list and the drawer have separate adapters, so both are notified to show the
        // added day.
        plan.adapter.notifyDataSetChanged()
        plan.adapterOfDrawerRv.notifyDataSetChanged()
        // Both lists are scrolled to position 3 so that the new day's rows get bound.
        plan.drawerRv.scrollToPosition(3)
        rv.scrollToPosition(3)
        Ui.idle()
        // Drawer row 2 is day 3, with its two nodes shown once each; row 3 has no nodes and shows
        // only its title.
        assertEquals(listOf(listOf("DAY3曼谷", "暹罗广场", "四面佛"), listOf("DAY4")), (2..3).map { Ui.texts(Ui.row(plan.drawerRv, it)) })
        // In the main list, the day without nodes still shows its title and its memo text.
        assertEquals(listOf("DAY4", "#空#"), Ui.texts(Ui.row(rv, 3)))
    }

    @Test
    fun notePhotoStoredWithoutWidth() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The photo is built as the test's name states; the row must still show the note's text
        // and one shown photo.
        val note = Note(101, 0, "photo", 0, "金顶耀眼", 0, Photo(101, 0, 600, 0, 0, "http://p.chanyouji.cn/notes/101.jpg"))
        screen.setContentView(RecyclerView(screen).apply {
            layoutManager = LinearLayoutManager(screen)
            // The list holds a single node that carries that one note.
            adapter = RvAdapterOfNodes(listOf(Node(11, 0, 0, 1001, 13.75, 100.49, "Attraction", false, "大皇宫", 0, listOf(note))))
        })
        Ui.idle() // the photo sizes itself
        assertEquals(listOf("金顶耀眼"), Ui.texts(screen))
        assertEquals(1, photos(screen.window.decorView))
    }

    @Test
    fun boldBetweenHashes() {
        val tv = TextView(RuntimeEnvironment.getApplication())
        TextUtil.makeTextBlod("位于#东南亚#，首都#曼谷#", tv)
        // The text is set unchanged, # marks included; only the spans add the bold.
        assertEquals("位于#东南亚#，首都#曼谷#", tv.text.toString())
        assertEquals(listOf("东南亚", "曼谷"), bold(tv.text))
        TextUtil.makeTextBlod("无标记文字", tv)
        assertEquals("无标记文字", tv.text.toString())
        // A text without # marks gets no bold span.
        assertEquals(emptyList<String>(), bold(tv.text))
    }
}
