/*
 * Drives the settings tab of the launched main screen: a 5 MB file planted in the cache directory
 * must show in the 清除缓存 label, the update check must toast, confirming the clear dialog must
 * delete that file and reset the label, and the 关于我们 entry must open AboutUsActivity.
 */
package com.android.a007_31

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.ViewGroup
import android.widget.TextView
import com.android.a007_31.Ui.tap
import com.tortalia.basemodle.setting.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The settings tab: cache size and clearing, update check, about screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsTab() {
        val main = Ui.launch()
        // Writes 5 shl 20 = 5,242,880 bytes under cacheDir/pictures, so the size in the label is
        // expected to read 5.x MB.
        val cached = File(main.cacheDir, "pictures/p.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5 shl 20)) }
        tap(main.findViewById(R.id.bottomNavigationBar), "系统设置")
        Ui.idle()
        // Tab fragments are tagged with their bar position, so "3" is the fourth, settings tab.
        val page = main.supportFragmentManager.findFragmentByTag("3")!!.view!! as ViewGroup
        val label = page.findViewById<TextView>(R.id.tv_clear)
        assertTrue(label.text.toString(), label.text.matches(Regex("清除缓存  5\\.\\dMB")))

        tap(page, "检查更新")
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        // The prefix 清除缓存 plus two spaces is six characters, so substring(6) keeps only the size,
        // e.g. "5.0MB". The tap has to match the label's whole current text.
        tap(page, "清除缓存  " + label.text.substring(6))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.idle()
        assertFalse(cached.exists())
        assertEquals("清除缓存  0.0Byte", label.text.toString())
        // The toast reports the size that was cleared, so it starts with 5. even though the label
        // now shows zero.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功清除缓存5."))

        tap(page, "关于我们")
        val about = Ui.next<AboutUsActivity>(main)
        assertTrue(Ui.texts(about).containsAll(listOf("关于我们", "V1.0")))
    }
}
