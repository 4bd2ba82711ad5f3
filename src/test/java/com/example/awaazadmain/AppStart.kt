package com.example.awaazadmain

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.awaazadmain.ui.viewmodel.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Notes the activity last resumed: the one on screen, also when Android recreated it (night mode). */
private object Shown : Application.ActivityLifecycleCallbacks {
    /**
     * The application the callbacks are registered on. A new one means a new test.
     */
    var app: Application? = null
    var activity: Activity? = null
    /**
     * Every activity launched in this test, so follow can destroy the ones that finish.
     */
    val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * Only resume updates the shown activity, so the newest resumed one wins.
     */
    override fun onActivityResumed(activity: Activity) { this.activity = activity }
    override fun onActivityCreated(activity: Activity, state: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** Starts an activity as Android would for this intent, then follows the activities it opens in turn. */
fun launch(intent: Intent): Activity {
    val app = RuntimeEnvironment.getApplication()
    // Registers once per application. Controllers from an earlier application are dropped.
    if (Shown.app !== app) app.registerActivityLifecycleCallbacks(Shown).also { Shown.app = app; Shown.controllers.clear() }
    // An explicit component is used as given. Otherwise the intent is resolved, and the `!!` fails
    // when no activity matches.
    val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    @Suppress("UNCHECKED_CAST")
    val type = app.classLoader.loadClass(name) as Class<Activity>
    // setup() runs create, start and resume before following.
    return follow(Robolectric.buildActivity(type, intent).setup().also { Shown.controllers += it }.get())
}

/** The activity on screen. */
fun shown(): Activity = Shown.activity!!

/** Lets the activity settle; when it starts another one, that one is launched and followed. */
fun follow(activity: Activity): Activity {
    // Idles the main looper for 300ms of wall time, so posted work and delayed starts can run.
    val settleUntil = System.currentTimeMillis() + 300
    idleUntil { System.currentTimeMillis() > settleUntil }
    // As on Android, what finished goes.
    Shown.controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    // nextStartedActivity consumes the intent, so each start is followed once.
    val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: return Shown.activity?.takeIf { it.javaClass == activity.javaClass } ?: activity
    // Recurses, so a chain of starts is followed to its end.
    return launch(next)
}

/** The texts the activity shows on screen, in layout order. */
fun visibleTexts(activity: Activity): List<String> {
    fun walk(view: View): List<String> = when {
        // A hidden view hides its whole subtree.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
    return walk(activity.window.decorView)
}

/**
 * The README's start command (`mvn -B -q test -Dtest=AppStart`; surefire's default test names leave
 * it out of the test run): starts the manifest's launcher activity on a fresh install, follows the
 * activities it opens, prints the one shown with its visible texts and saves a screenshot to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ServiceHost::class])
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The `!!` requires the manifest to declare a launcher activity.
        val activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        println("Activity shown: ${activity.javaClass.name}")
        visibleTexts(activity).forEach { println("  $it") }

        val root = activity.window.decorView
        // createBitmap throws IllegalArgumentException if the root was never laid out and has zero
        // width or height.
        val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screenshot))
        // The path is relative to the working directory, and the target directory must exist or
        // the stream fails to open.
        val file = File("target/start-screen.png")
        file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
