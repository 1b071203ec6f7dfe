/*
 * Checks the guides side of the app: the guides tab on the main screen, a destination's card
 * screen, its guide and page screens, and the category headings of the destinations adapter.
 * Screens other than the main one are built directly by start(), which first starts
 * TravelApiServer and puts each extra as an Int or a String. Where a tap should open another
 * screen, the started intent is read back through Robolectric's shadow and checked for its class
 * and its "id" extra, which defaults to 0 when absent.
 */
package com.android.a007_31

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import com.android.a007_31.activity.GongLueActivity
import com.android.a007_31.activity.GongLueDetailsActivity
import com.android.a007_31.activity.PageActivity
import com.android.a007_31.adapter.RvAdapterOfChildren
import com.android.a007_31.adapter.RvAdapterOfGongLue
import com.android.a007_31.bean.Children
import com.android.a007_31.bean.PhotoX
import com.android.a007_31.bean.Section
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import travelapi.TravelApiServer

/** Guides tab, a destination's cards, its guide and pages, the category headings. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {

    private fun find(activity: Activity, text: String) = Ui.find(activity.window.decorView, text)

    private fun tap(activity: Activity, text: String) = Ui.tap(activity.window.decorView, text)

    private fun start(type: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        TravelApiServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        // Only Int and String values are handled; any other value fails the cast to String.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun started(from: Activity) = shadowOf(from).nextStartedActivity.let {
        // Reading nextStartedActivity consumes that intent, so successive calls report successive
        // starts in order.
        listOf(it.component!!.className.substringAfterLast('.'), it.getIntExtra("id", 0))
    }

    @Test
    fun guidesTab() {
        val main = Ui.launch()
        tap(main, "旅游攻略")
        Ui.until { find(main, "泰国") != null }
        assertTrue(Ui.texts(main).containsAll(listOf("国外.亚洲", "泰国", "Thailand", "菲律宾", "日本")))
        tap(main, "泰国")
        val guide = shadowOf(main).nextStartedActivity
        assertEquals(GongLueActivity::class.java.name, guide.component!!.className)
        assertEquals(45, guide.getIntExtra("id", 0))
        assertEquals("泰国", guide.getStringExtra("name"))
    }

    @Test
    fun categoryHeadings() {
        val adapter = RvAdapterOfGongLue(mutableListOf())
        // Both "0" and the empty code map to 其他地区, which is why that heading appears twice.
        assertEquals(listOf("国外.亚洲", "国外.欧洲", "美洲-大洋洲-非洲-南极洲", "国内.港澳台", "国内.大陆", "其他地区", "其他地区"),
            listOf("1", "2", "3", "99", "999", "0", "").map { adapter.getTitleName(it) })
    }

    @Test
    fun destinationCards() {
        val cards = start(GongLueActivity::class.java, "id" to 45, "name" to "泰国")
        Ui.until { find(cards, "曼谷") != null }
        assertTrue(Ui.texts(cards).containsAll(listOf("行程攻略（泰国）", "泰国", "Thailand", "曼谷")))
        // Each tap is followed at once by started(), so every intent is matched to its own tap;
        // all four must carry the destination id 45.
        val opened = listOf("攻略", "行程", "旅行地", "专题").map { tap(cards, it); started(cards) }
        assertEquals(listOf(listOf("GongLueDetailsActivity", 45), listOf("GLXingChengActivity", 45),
            listOf("LXLListActivity", 45), listOf("ZhuanTiActivity", 45)), opened)
    }

    @Test
    fun guidePages() {
        val guide = start(GongLueDetailsActivity::class.java, "id" to 45, "name_zh_cn" to "泰国")
        Ui.until { find(guide, "基本信息") != null }
        assertTrue(Ui.texts(guide).containsAll(listOf("攻略（泰国）", "概览\nOverview", "基本信息", "最佳季节", "出行须知\nNote", "签证")))
        tap(guide, "基本信息")

        val page = Ui.next<PageActivity>(guide)
        assertTrue(Ui.texts(page).containsAll(listOf("基本信息(泰国)", "国家概况", "地理", "气候", "宗教")))
        // The text keeps its # marks; only the spans make the words between them bold.
        val text = find(page, "位于#东南亚#，首都#曼谷#")!!.text as Spanned
        assertEquals(listOf("东南亚", "曼谷"), text.getSpans(0, text.length, TextAppearanceSpan::class.java)
            .filter { it.textStyle == Typeface.BOLD }.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // A section's photo strip is found in the same parent view as its title.
        val strip = { title: String -> (find(page, title)!!.parent as View).findViewById<RecyclerView>(R.id.rvImg) }
        assertEquals(2, Ui.rows(strip("地理"))) // its two photos; 气候 has none and no strip
        assertEquals(View.GONE, strip("气候").visibility)

        // rows bound again to other entries (the lists refilled in another order) show only their own sections and photos
        val sections = mutableListOf(Section(2, "气候", "热带"), Section(1, "地理", "东南亚", listOf(PhotoX("http://p.chanyouji.cn/sections/1-0.jpg", 800, 600, "曼谷"))))
        val children = mutableListOf(Children(1, "国家概况", sections), Children(2, "宗教"))
        // This adapter replaces the page's own. It holds a 国家概况 entry whose two sections are
        // listed 气候 first, and a 宗教 entry with no sections.
        val rv = page.findViewById<RecyclerView>(R.id.rvZhiNan).apply { adapter = RvAdapterOfChildren(page, children) }
        Ui.idle()
        // The reversal moves 地理, the only section with a photo, first; its rebound row must show
        // the strip that 气候's row hid.
        sections.reverse()
        Ui.row(rv, 0).findViewById<RecyclerView>(R.id.rvSections).adapter!!.notifyDataSetChanged()
        Ui.idle()
        assertTrue(strip("地理").isShown)
        children.reverse()
        // Reversing the entries puts 宗教 first. The rebound rows must then list 国家概况's own two
        // sections once each, and nothing under 宗教.
        rv.adapter!!.notifyDataSetChanged()
        Ui.idle()
        assertEquals(listOf("宗教", "国家概况", "地理", "东南亚", "气候", "热带"), Ui.texts(rv))
    }
}
