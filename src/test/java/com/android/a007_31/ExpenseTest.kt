/*
 * Drives the expense ledger end to end under Robolectric. Records are either saved from the
 * toolkit form or inserted straight through XiaoFeiJiLuDaoUtils, then read back from the list, the
 * statistics screen, the edit screen and the database. The list's records are queried under region
 * 73, and record() defaults to that region so the list shows them. An edit returns to the list as
 * an activity result with code 200, which the test replays with receiveResult to make the list
 * reload. The request intent must be peeked before the edit screen is taken, so that it can be
 * replayed.
 */
package com.android.a007_31

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.a007_31.activity.MingXiActivity
import com.android.a007_31.activity.XiaoFeiJiLuActivity
import com.android.a007_31.activity.XiaoFeiTongJiActivity
import com.android.a007_31.bean.XiaoFeiJiLuBean
import com.example.john.greendaodemo.gen.XiaoFeiJiLuDaoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.android.a007_31.Ui.row
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import travelapi.TravelApiServer

/** Record an expense in the toolkit, list, edit, delete and sum them. */
@RunWith(RobolectricTestRunner::class)
class ExpenseTest {

    // The list's local currency is read once per JVM from SPData; records use it so no run order matters.
    private val local get() = XiaoFeiJiLuActivity.biZhong[0]

    @Test
    fun toolkitSavesAnExpenseAndOpensTheList() {
        val main = Ui.launch()
        val tool = ToolkitTest.openToolkit(main).view!!
        // The currency display fills in after launch; a save made while it is still empty meets
        // the refusal checked in the last test.
        Ui.until { tool.findViewById<TextView>(R.id.tvDisplay).text.toString() == "比索" }
        row(tool.findViewById(R.id.rvType), 2).performClick() // 餐饮
        tool.findViewById<EditText>(R.id.etJinE).setText("12.5")
        tool.findViewById<EditText>(R.id.etMingXi).setText("午饭")
        tool.findViewById<View>(R.id.ivSave).performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        val list = Ui.next<XiaoFeiJiLuActivity>(main)
        Ui.idle()
        val texts = Ui.texts(row(list.findViewById(R.id.rvXFJL), 1))
        // The row's third text is left out of the comparison; the other four are type, note,
        // amount and currency, in that order.
        assertEquals(listOf("餐饮", "午饭", "12.5", "比索"), texts.filterIndexed { i, _ -> i != 2 })
        // A save from the toolkit lands in region 73, and its record carries the region name 菲律宾.
        assertEquals("菲律宾", records(73).single().name_zh_cn)
    }

    @Test
    fun listSumsPerCurrencyAndStatisticsShareByType() {
        // The third record is stored under region 56, so region 73's list leaves it out.
        val list = openList(record("交通", "10", local), record("餐饮", "30", "人民币"), record("住宿", "99", local, 56))
        val rv = list.findViewById<RecyclerView>(R.id.rvXFJL)
        assertEquals(3, Ui.rows(rv)) // header and this region's two records
        // Totals are kept per currency and joined with a full-width comma: 10.0 in the local
        // currency, then 30.0 人民币.
        assertEquals("10.0${local}，30.0人民币", list.findViewById<TextView>(R.id.allJinE).text.toString())

        list.findViewById<View>(R.id.tvLookMingXi).performClick()
        val stats = Ui.next<XiaoFeiTongJiActivity>(list)
        Ui.idle()
        // Each row gives two texts, the name with its share and then the amount, so chunked(2)
        // yields one pair per type.
        val rows = Ui.texts(stats.findViewById<View>(R.id.rvXFTJ)).chunked(2)
        assertEquals(listOf("其他(0.0%)", "0.0比索"), rows[0])
        // Shares are taken over the 40.0 summed from both records: 10 / 40 = 25.0% and 30 / 40 =
        // 75.0%. 住宿 stays at 0.0% because its record is in region 56.
        assertEquals(listOf("交通(25.0%)", "10.0比索"), rows[1])
        assertEquals(listOf("餐饮(75.0%)", "30.0比索"), rows[2])
        assertEquals(listOf("住宿(0.0%)", "0.0比索"), rows[3])
        // The eighth pair is the grand total, 10 + 30.
        assertEquals(listOf("总计", "40.0比索"), rows[7])
    }

    @Test
    fun swipeDeletesAndEditRefreshesTheList() {
        val list = openList(record("交通", "10", local), record("餐饮", "30", local))
        val rv = list.findViewById<RecyclerView>(R.id.rvXFJL)
        // Position 0 is the header, so position 1 is the 交通 row; swiping it must also remove that
        // record from the database.
        swipeCallback(rv).onSwiped(rv.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        Ui.idle()
        assertEquals(listOf("餐饮"), records(73).map { it.type_name })
        assertEquals(2, Ui.rows(rv))
        assertEquals("30.0$local", list.findViewById<TextView>(R.id.allJinE).text.toString())

        row(rv, 1).performClick()
        // The intent is peeked rather than taken, so the same request can be replayed below with
        // receiveResult.
        val request = shadowOf(list).peekNextStartedActivityForResult().intent
        val edit = Ui.next<MingXiActivity>(list)
        Ui.idle()
        assertEquals("30", edit.findViewById<EditText>(R.id.etJinE).text.toString())
        // the record's own type stays chosen when only the amount changes
        edit.findViewById<EditText>(R.id.etJinE).setText("45.5")
        edit.findViewById<View>(R.id.ivSave).performClick()
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // 200 is the code that is replayed into the list below, and the list reloads on it.
        assertEquals(200, shadowOf(edit).resultCode)
        assertEquals(listOf("餐饮", "45.5"), records(73).single().let { listOf(it.type_name, it.jin_e) })

        shadowOf(list).receiveResult(request, 200, null)
        Ui.idle()
        assertEquals("45.5$local", list.findViewById<TextView>(R.id.allJinE).text.toString())
        assertTrue(Ui.texts(row(rv, 1)).containsAll(listOf("餐饮", "45.5")))

        // the last record is gone when the list hears back: no row and no total stay
        records(73).forEach { dao().deleteXiaoFeiJiLu(it) }
        // Replaying the result after the database has been emptied must leave only the header row
        // and an empty total.
        shadowOf(list).receiveResult(request, 200, null)
        Ui.idle()
        assertEquals(1, Ui.rows(rv))
        assertEquals("", list.findViewById<TextView>(R.id.allJinE).text.toString())

        // the system restarts the edit screen in a new process, without the record that start set
        MingXiActivity::class.java.getDeclaredField("mXiaoFeiJiLuBean").apply { isAccessible = true }.set(null, null)
        // With the static record cleared by reflection, the edit screen finishes itself during
        // setup instead of showing a form.
        assertTrue(Robolectric.buildActivity(MingXiActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun amountKeepsTwoDecimalsAndEmptyFieldsAreRefused() {
        val main = Ui.launch()
        val tool = ToolkitTest.openToolkit(main).view!!
        val display = tool.findViewById<TextView>(R.id.tvDisplay)
        // The currency must have been filled once, so that clearing it below is what the save
        // sees.
        Ui.until { display.text.isNotEmpty() }
        val amount = tool.findViewById<EditText>(R.id.etJinE)
        amount.setText("12.3456")
        // Digits past the second decimal are cut, not rounded: 12.3456 keeps 12.34, and .567 keeps
        // .56.
        assertEquals("12.34", amount.text.toString())
        amount.setText(".567")
        assertEquals(".56", amount.text.toString())

        amount.setText("")
        tool.findViewById<View>(R.id.ivSave).performClick()
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast())
        amount.setText("5")
        display.text = ""
        tool.findViewById<View>(R.id.ivSave).performClick()
        assertEquals("请选择货币种类", ShadowToast.getTextOfLatestToast())
        // Neither refused save may have written a record for region 73.
        assertTrue(records(73).isEmpty())
    }

    private fun dao() = XiaoFeiJiLuDaoUtils(RuntimeEnvironment.getApplication())

    private fun records(region: Int) = dao().queryXiaoFeiJiLuByQueryBuilder(region)

    /**
     * The id is null, the region defaults to 73 (the list's region), and three text fields are
     * left empty.
     */
    private fun record(type: String, amount: String, currency: String, region: Int = 73) =
        XiaoFeiJiLuBean(null, region, type, currency, amount, "", "", "", R.mipmap.type_qt_wxz)

    /**
     * Records are inserted before the activity is built, so that its setup reads them.
     */
    private fun openList(vararg beans: XiaoFeiJiLuBean): XiaoFeiJiLuActivity {
        TravelApiServer.start()
        beans.forEach { dao().insertXiaoFeiJiLuBean(it) }
        val list = Robolectric.buildActivity(XiaoFeiJiLuActivity::class.java).setup().get()
        Ui.idle()
        return list
    }

    /** The callback the list's ItemTouchHelper calls when a row is swiped away. */
    private fun swipeCallback(list: RecyclerView): ItemTouchHelper.Callback {
        // ItemTouchHelper attaches itself to the RecyclerView as an item decoration, which is how
        // it is found here; single() fails unless exactly one is attached.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The callback is held in a private field and is read by reflection.
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    }
}
