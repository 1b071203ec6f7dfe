package com.android.a007_31

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import travelapi.TravelApiServer
import java.time.Duration

/** What the tests and the start share: the API stand-in, the launcher start, waiting, reading the screen. */
object Ui {

    /** Starts MainActivity from the launcher intent; the user then answers the location request. */
    fun launch(grant: Boolean = true): MainActivity {
        TravelApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName(intent.component!!.className) as Class<MainActivity>
        val activity = Robolectric.buildActivity(main, intent).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idle()
        return activity
    }

    /** Starts the screen that the activity last asked for. */
    fun <T : Activity> next(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        TravelApiServer.start()
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent)
            .setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Lets the main thread run until the condition holds (answers come from other threads). */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** Runs the action with the API out of reach, until a request has failed. */
    fun offline(action: () -> Unit) {
        val failed = ShadowLog.getLogsForTag("BaseObserver").size
        TravelApiServer.down(true)
        try {
            action()
            until { ShadowLog.getLogsForTag("BaseObserver").size > failed }
        } finally {
            TravelApiServer.down(false)
        }
    }

    /** Texts of the shown text views, in view order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The shown text view with this text, searched depth first. */
    fun find(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the text as a finger would: the nearest view that answers clicks gets it. */
    fun tap(root: View, text: String) =
        generateSequence(find(root, text) as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /** Scrolls the list up and back to the row, far enough that the row is bound anew, not taken from the view cache. */
    fun rebind(list: RecyclerView, position: Int) {
        list.scrollBy(0, -100000)
        idle()
        list.scrollToPosition(position)
        idle()
    }

    fun rows(list: RecyclerView) = list.adapter?.itemCount ?: 0

    fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
}
