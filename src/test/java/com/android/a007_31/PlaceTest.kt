/*
 * Tests the place screens reached from a destination. These are the paged place list, a place's
 * detail screen with its tags and nearby places and hotels, its photo list, its trip note list, a
 * trip's notes screen, and the photo pager. Screens are opened through their own static start
 * functions by open(), which first starts TravelApiServer. The lists page by ten. The tests scroll
 * to the last row to ask for the next page, check the row totals, and read a screen's page counter
 * (by reflection where it is private) to see whether paging has ended. Failed and empty pages,
 * rebound rows and a screen closed before its answer arrives are each checked as well.
 */
package com.android.a007_31

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.a007_31.activity.LXLListActivity
import com.android.a007_31.activity.PagerActivity
import com.android.a007_31.activity.TuPianActivity
import com.android.a007_31.activity.YouJiActivity
import com.android.a007_31.activity.YouJiListActivity
import com.android.a007_31.activity.ZhanDianActivity
import com.android.a007_31.adapter.RvAdapterOfYouJiList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import travelapi.TravelApiServer
import java.net.URL

/** Places (list, place screen, photos, trip notes) and the photo pager. */
@RunWith(RobolectricTestRunner::class)
class PlaceTest {

    /** Lets a plain screen call the app's own start function, then builds the screen it asked for. */
    private fun <T : Activity> open(start: (Activity) -> Unit): T {
        TravelApiServer.start()
        // A bare Activity is the Context handed to the start functions.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return Ui.next(host)
    }

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView)

    private fun tap(list: RecyclerView, position: Int) {
        // A row far down the list is not laid out, so without the scroll
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position)
        Ui.idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Scrolls to the last row, which asks for the next page, and waits for `rows` rows. */
    private fun loadMore(list: RecyclerView, rows: Int) {
        list.scrollToPosition(Ui.rows(list) - 1)
        Ui.until { Ui.rows(list) == rows }
    }

    private fun place(id: Int): ZhanDianActivity = open<ZhanDianActivity> { ZhanDianActivity.start(it, id, "大皇宫") }
        .also { zd -> Ui.until { zd.findViewById<TextView>(R.id.tvCName).text.isNotEmpty() } }

    private fun intentId(from: Activity, screen: Class<*>): Int {
        // Reading nextStartedActivity takes that intent off the shadow, so each check consumes one
        // start.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return intent.getIntExtra("id", 0)
    }

    @Test
    fun placesOfDestinationPageByTenAndOpenAPlace() {
        val screen = open<LXLListActivity> { LXLListActivity.start(it, 45, "泰国") }
        val rv = list(screen)
        // The first page holds ten places.
        Ui.until { Ui.rows(rv) == 10 }
        assertTrue(Ui.texts(screen).containsAll(listOf("旅行地（泰国）", "大皇宫", "11篇游记", "4.6", "泰国王宫")))
        // Page 2 holds three places, so there are 13 rows in all.
        loadMore(rv, 13)
        rv.scrollToPosition(12)
        repeat(10) { Ui.idle() }
        // Row 12 is the last row, and binding it must not have added any rows.
        assertEquals(13, Ui.rows(rv))
        // the short page 2 ended loading: no page 3 was asked for
        assertEquals(2, LXLListActivity::class.java.getDeclaredField("page").apply { isAccessible = true }.getInt(screen))
        tap(rv, 12)
        // Row 12, the last place on page 2, opens the place screen with id 1013.
        assertEquals(1013, intentId(screen, ZhanDianActivity::class.java))
    }

    @Test
    fun placeShowsItsDetailsTagsAndWhatIsNearby() {
        val zd = place(1001)
        val texts = Ui.texts(zd)
        assertTrue(texts.containsAll(listOf("大皇宫", "Grand Palace", "图片11", "游记11", "泰国王宫", "门票500泰铢\n需穿长裤")))
        // tags, their contents (# marks kept) and the photos of their notes
        assertTrue(texts.containsAll(listOf("必看", "#玉佛寺#在宫内", "金顶耀眼", "金顶#很美#", "宫殿", "拍照", "金顶")))
        // nearby places and hotels: name and distance cut to 3 decimals, as the server gives them
        val json = Gson().fromJson(URL("http://chanyouji.com/api/attractions/1001.json").readText(), JsonObject::class.java)
        fun cards(key: String) = json.getAsJsonArray(key).map { it as JsonObject }
            .map { listOf(Math.floor(it["distance"].asDouble * 1000) / 1000, it["name_zh_cn"].asString) }
        // Gives one list of texts per child card of the LinearLayout, in order.
        fun shown(ll: Int) = zd.findViewById<LinearLayout>(ll).let { l -> (0 until l.childCount).map { Ui.texts(l.getChildAt(it)) } }
        assertEquals(7, cards("attractions").size)
        // Each card shows its distance followed by km, then the name.
        assertEquals(cards("attractions").map { listOf("${it[0]}km", it[1]) }, shown(R.id.llAttractions))
        assertEquals(listOf("河畔酒店", "暹罗酒店"), cards("hotels").map { it[1] })
        assertEquals(cards("hotels").map { listOf("${it[0]}km", it[1]) }, shown(R.id.llHotels))
        // a nearby place replaces this screen
        zd.findViewById<LinearLayout>(R.id.llAttractions).getChildAt(0).performClick()
        // The first nearby card opens a new place screen with that card's id, and this one closes.
        assertEquals(json.getAsJsonArray("attractions")[0].asJsonObject["id"].asInt, intentId(zd, ZhanDianActivity::class.java))
        assertTrue(zd.isFinishing)
    }

    @Test
    fun placeTagsAndTripNotesBoundAgainShowOnlyTheirOwn() {
        val zd = place(1001)
        val texts = Ui.texts(zd)
        list(zd).adapter!!.notifyDataSetChanged() // the tags are bound again
        Ui.idle()
        // Rebinding must show the same texts, neither dropping nor repeating tag contents.
        assertEquals(texts, Ui.texts(zd))
        // a trip note refilled without its photos no longer shows them
        zd.findViewById<View>(R.id.tvYouJi).performClick()
        val notes = Ui.next<Activity>(zd)
        Ui.until { Ui.rows(list(notes)) == 10 }
        val adapter = list(notes).adapter as RvAdapterOfYouJiList
        // copy with notes set to null replaces the first entry with one that has no notes.
        adapter.data[0] = adapter.data[0].copy(notes = null)
        adapter.notifyDataSetChanged()
        Ui.idle()
        // Only 金顶耀眼 stays in the row; nothing from the earlier bind is left behind.
        assertEquals(listOf("金顶耀眼"), Ui.texts(Ui.row(list(notes), 0)))
    }

    @Test
    fun placePhotosAndTripNotesLoadMoreAndOpenTheTrip() {
        val zd = place(1001)
        zd.findViewById<View>(R.id.tvPicNum).performClick()
        val photos = Ui.next<TuPianActivity>(zd)
        Ui.until { Ui.rows(list(photos)) == 10 }
        assertTrue(Ui.texts(photos).contains("大皇宫"))
        // Photos come ten on the first page and one on the second.
        loadMore(list(photos), 11)

        zd.findViewById<View>(R.id.tvYouJi).performClick()
        val notes = Ui.next<Activity>(zd)
        Ui.until { Ui.rows(list(notes)) == 10 }
        assertTrue(Ui.texts(notes).containsAll(listOf("大皇宫", "金顶耀眼")))
        // Trip notes likewise come ten, then one more.
        loadMore(list(notes), 11)
        tap(list(notes), 0)
        val picText = Ui.next<Activity>(notes)
        Ui.idle()
        assertTrue(Ui.texts(picText).containsAll(listOf("大皇宫", "金顶耀眼", "曼谷四日", "2天|3图")))
        // Position 1 of the notes screen is its footer, whose ivImage opens the trip itself.
        val footer = list(picText).findViewHolderForAdapterPosition(1)!!.itemView
        footer.findViewById<View>(R.id.ivImage).performClick()
        assertEquals(703543, intentId(picText, YouJiActivity::class.java))
    }

    @Test
    fun aFailedPageIsAskedAgainAndAnEmptyOneEndsPaging() {
        // Row totals expected after the retried page: 13 places, 11 photos and 11 trip notes.
        val screens = listOf(open<LXLListActivity> { LXLListActivity.start(it, 45, "泰国") } to 13,
            open<TuPianActivity> { TuPianActivity.start(it, 1001, "大皇宫") } to 11,
            open<YouJiListActivity> { YouJiListActivity.start(it, 1001) } to 11)
        for ((screen, rows) in screens) {
            val rv = list(screen)
            Ui.until { Ui.rows(rv) == 10 }
            // Asking for page 2 with the network off fails; binding row 9 again must ask for it
            // once more.
            Ui.offline { rv.scrollToPosition(9) }
            Ui.rebind(rv, 9)
            Ui.until { Ui.rows(rv) == rows }
        }
        // trip notes after a full last page: the empty page that follows ends paging
        val notes = open<YouJiListActivity> { YouJiListActivity.start(it, 1001) }
        val rv = list(notes)
        Ui.until { Ui.rows(rv) == 10 }
        // page is public on this screen, so it is set directly, as if page 2 had been a full page.
        notes.page = 2
        rv.scrollToPosition(9)
        // The counter reaches 3 as the empty page is asked for, and loading must also have
        // finished.
        Ui.until { notes.page == 3 && !(rv.adapter as BaseQuickAdapter<*, *>).isLoading }
        Ui.rebind(rv, 9)
        repeat(15) { Ui.idle() } // a load-more waits 500 ms
        // Binding the last row again after the empty page must not ask for a page 4.
        assertEquals(3, notes.page)
    }

    @Test
    fun placeLeftBeforeItsAnswerShowsNothing() {
        TravelApiServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), ZhanDianActivity::class.java).putExtra("id", 1001)
        // The screen is destroyed right after create, before its data can arrive.
        Robolectric.buildActivity(ZhanDianActivity::class.java, intent).create().destroy()
        val end = System.currentTimeMillis() + 2000
        // Two seconds of wall time let the late answer arrive; the test passes if nothing fails
        // when it does.
        Ui.until { System.currentTimeMillis() > end }
    }

    /** Texts of the page in view, once a swipe has settled (frames drive the settling: computeScroll). */
    private fun shownPage(pager: ViewPager): List<String> {
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) }
        // Each computeScroll call advances the settle one step, until some page's left edge meets
        // scrollX.
        Ui.until { pager.computeScroll(); pages.any { it.left == pager.scrollX } }
        return Ui.texts(pages.first { it.left == pager.scrollX })
    }

    @Test
    fun photoPagerOpensAtTappedPhotoAndSwipes() {
        val photos = open<TuPianActivity> { TuPianActivity.start(it, 1001, "大皇宫") }
        Ui.until { Ui.rows(list(photos)) == 10 }
        tap(list(photos), 2)
        val pager = Ui.next<PagerActivity>(photos).findViewById<ViewPager>(R.id.viewPager)
        // The pager opens at the tapped photo's index, 2.
        assertEquals(2, pager.currentItem)
        assertEquals(listOf("金顶"), shownPage(pager))
        pager.beginFakeDrag()
        // A leftward drag of 0.6 × width, more than half a page, settles on the next page, 3.
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        assertEquals(3, pager.currentItem)
        assertEquals(listOf("回廊"), shownPage(pager))

        // a trip note's photo opens it too: in the note list's photo strip (RvAdapterOfPicText) ...
        val notes = place(1001).also { it.findViewById<View>(R.id.tvYouJi).performClick() }.let { Ui.next<Activity>(it) }
        Ui.until { Ui.rows(list(notes)) == 10 }
        // Row 1 of the note list has a photo strip, and its first photo opens the pager.
        val strip = list(notes).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvImg)
        strip.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivPhoto).performClick()
        assertEquals(listOf("宫殿"), shownPage(Ui.next<PagerActivity>(notes).findViewById(R.id.viewPager)))
        // ... and in the trip's notes screen (RvAdapterOfPicAndText)
        tap(list(notes), 1)
        val picText = Ui.next<Activity>(notes)
        Ui.idle()
        // The ivImg of the notes screen's first row opens the pager on the same photo.
        list(picText).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivImg).performClick()
        val pager2 = Ui.next<PagerActivity>(picText).findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("宫殿"), shownPage(pager2))
    }

    @Test
    fun unknownPlaceLeavesTheScreenEmpty() {
        val zd = open<ZhanDianActivity> { ZhanDianActivity.start(it, 5, "无") }
        // The wait ends at the first log entry under the BaseObserver tag, once the answer for id
        // 5 has been handled.
        Ui.until { ShadowLog.getLogsForTag("BaseObserver").isNotEmpty() }
        Ui.idle()
        assertEquals("", zd.findViewById<TextView>(R.id.tvCName).text.toString())
        assertEquals(0, zd.findViewById<LinearLayout>(R.id.llAttractions).childCount)
        // The screen stays open with its fields empty instead of closing.
        assertFalse(zd.isFinishing)
    }
}
