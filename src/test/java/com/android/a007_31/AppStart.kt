package com.android.a007_31

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start: Robolectric hosts the app; prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    @Test
    fun start() {
        val main = Ui.launch()
        Ui.until { Ui.texts(main).any { it.endsWith("图") } }
        Ui.texts(main).filter { it.isNotBlank() }.forEach { println(it) }
    }
}
