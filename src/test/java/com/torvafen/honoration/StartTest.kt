/*
 * Starts the app the way the launcher does, from the package's launch intent, and expects a
 * MyActivity whose home list has loaded. It draws the window into a PNG under target/screens and
 * prints each goods row. It then checks the three tab titles, that opening the third tab while
 * signed out starts LoginActivity with that tab still selected, and that back has to be pressed
 * twice before the activity finishes.
 */
package com.torvafen.honoration

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import androidx.viewpager.widget.ViewPager
import com.coding.swipelayout.SwipeLayout
import com.flyco.tablayout.CommonTabLayout
import com.torvafen.honoration.activity.LoginActivity
import com.torvafen.honoration.activity.MyActivity
import com.torvafen.honoration.adapter.FragmentAOneAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

/** The README's start: the launcher screen with the stand-in's goods, saved as a PNG. */
class StartTest : AppTest() {
    @Test
    fun startsOnTheHomeListWithThreeTabs() {
        // The class comes from the manifest's launcher entry, so the cast below fails if that
        // entry stops being MyActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get() as MyActivity
        val adapter = activity.findViewById<SwipeLayout>(R.id.sl_pic).contentRv.adapter as FragmentAOneAdapter
        waitUntil { adapter.itemCount > 1 }

        val decor = activity.window.decorView
        // The decor view is drawn at its laid-out size into an ARGB bitmap and written as a PNG at
        // quality 100.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/screens/home.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Home screen: $png")
        // drop(1) skips the header entry at the start of mData.
        adapter.mData.drop(1).forEach { println("  ${it.good_sku_name}  ¥${it.good_sku_price}  限量 ${it.total_count}") }

        val tabs = activity.findViewById<CommonTabLayout>(R.id.sliding_tabs)
        assertEquals(listOf("首页", "盲盒", "我的"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        activity.findViewById<ViewPager>(R.id.viewpager).currentItem = 2
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(2, tabs.currentTab)

        // The first back only shows a warning toast; a second back right after it finishes the
        // activity.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再按一次关闭应用", toast())
        assertFalse(activity.isFinishing)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }
}
