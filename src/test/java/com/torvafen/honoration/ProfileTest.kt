/*
 * Covers the profile tab of MyActivity and the pages it opens. profileTab builds MyActivity, moves
 * its pager to the third page and waits until the verify label is filled, which shows that the
 * user info has loaded. Tests sign in first, check labels against the server's data, and follow
 * buttons to the activities they start. Changes saved through IdVerifyActivity and MyInfoActivity
 * are read back either with info or on the tab after a resume.
 */
package com.torvafen.honoration

import android.app.Activity
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.coding.swipelayout.SwipeLayout
import com.torvafen.honoration.activity.AboutUsActivity
import com.torvafen.honoration.activity.AllCollectionActivity
import com.torvafen.honoration.activity.BaseApplication
import com.torvafen.honoration.activity.IdVerifyActivity
import com.torvafen.honoration.activity.InviteActivity
import com.torvafen.honoration.activity.MyActivity
import com.torvafen.honoration.activity.MyInfoActivity
import com.torvafen.honoration.activity.MyOrderActivity
import com.torvafen.honoration.activity.MyScoreActivity
import com.torvafen.honoration.activity.MySettingActivity
import com.torvafen.honoration.activity.SuggestActivity
import com.torvafen.honoration.activity.ToServiceActivity
import com.torvafen.honoration.activity.YongHuXieYiActivity
import com.torvafen.honoration.bean.MyInfoBean
import com.torvafen.honoration.mapper.MyMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The profile tab, ID verification, the name, settings and plain pages. */
class ProfileTest : AppTest() {
    /**
     * Returns the controller rather than the activity, so that a test can pause and resume it to
     * make the tab load again.
     */
    private fun profileTab(): ActivityController<MyActivity> {
        val home = Robolectric.buildActivity(MyActivity::class.java).setup()
        home.get().findViewById<ViewPager>(R.id.viewpager).currentItem = 2
        waitUntil { home.get().text(R.id.verifyTv).isNotEmpty() }
        return home
    }

    private fun info(token: String) = request(MyMapper::getInfo, MyInfoBean::class.java, "user_token" to token)

    @Test
    fun profileTabShowsTheUserCollectionAndButtons() {
        val token = signIn("13800005001")
        // Three items, which is the grid count waited for below.
        repeat(3) { own(token) }
        val profile = profileTab().get()
        assertEquals("用户5001", profile.text(R.id.nameTv))
        assertEquals("未认证", profile.text(R.id.verifyTv))
        val grid = profile.findViewById<SwipeLayout>(R.id.sl_fc_pic).contentRv
        waitUntil { grid.adapter!!.itemCount == 3 }
        grid.refreshThenScroll(3)
        // Each button is paired with the activity it must start. nextStarted takes intents in
        // order, so each click is checked right after it is made.
        for ((id, cls) in listOf(R.id.myTv1 to MyOrderActivity::class.java, R.id.myTv2 to MyScoreActivity::class.java,
                R.id.myTv3 to ToServiceActivity::class.java, R.id.more_collection to AllCollectionActivity::class.java,
                R.id.inviteIv to InviteActivity::class.java, R.id.myTv4 to MySettingActivity::class.java,
                R.id.headIv to MyInfoActivity::class.java, R.id.verifyTv to IdVerifyActivity::class.java)) {
            profile.click(id)
            assertEquals(cls.name, nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun idVerificationNeedsBothFieldsThenShowsVerified() {
        signIn("13800015001")
        val profile = profileTab()
        assertEquals("未认证", profile.get().text(R.id.verifyTv))
        val verify = launch<IdVerifyActivity>()
        verify.findViewById<EditText>(R.id.name).setText("张三")
        verify.click(R.id.id_commit)
        // With only the name filled in, the commit is refused.
        assertEquals("请输入正确的信息", toast())
        verify.findViewById<EditText>(R.id.id).setText("110101199001011234")
        verify.click(R.id.id_commit)
        waitUntil { verify.isFinishing }
        assertEquals("身份验证成功", toast())
        // Pausing and resuming the tab makes it fetch the user again, and the label now shows
        // verified.
        profile.pause().resume()
        waitUntil { profile.get().text(R.id.verifyTv) == "已认证" }
        // Drains every intent started so far, so that the next check sees only what the verifyTv
        // click starts. Once the user is verified, that click starts nothing.
        generateSequence { nextStarted() }.count()
        profile.get().click(R.id.verifyTv)
        assertNull(nextStarted())
    }

    @Test
    fun backFromProfileSavesTheName() {
        val token = signIn("13800016001")
        // MyInfoActivity takes the fetched MyInfoBean as an extra and shows the phone number from
        // it.
        val edit = launch<MyInfoActivity> { putExtra("MyInfoBean", info(token)) }
        assertEquals("13800016001", edit.text(R.id.phoneTv))
        edit.findViewById<EditText>(R.id.nameEt).setText("收藏家")
        // Pressing back saves the edited name; waitUntil polls the server until user_name matches
        // it.
        edit.click(R.id.details_back)
        assertTrue(edit.isFinishing)
        waitUntil { info(token).data.user_name == "收藏家" }
    }

    @Test
    fun settingsOpenPagesAndLogoutClearsTheStoredUser() {
        val token = signIn("13800017001")
        assertEquals(token, BaseApplication.getUserInfo(app).user_token)
        val settings = launch<MySettingActivity> { putExtra("MyInfoBean", info(token)) }
        assertEquals("1.0", settings.text(R.id.versionTv))
        for ((id, cls) in listOf(R.id.accountLin to MyInfoActivity::class.java, R.id.suggestLin to SuggestActivity::class.java,
                R.id.aboutUsLin to AboutUsActivity::class.java)) {
            settings.click(id)
            assertEquals(cls.name, nextStarted()!!.component!!.className)
        }
        // Logout clears the stored user token, closes settings and starts MyActivity.
        settings.click(R.id.logout)
        assertNull(BaseApplication.getUserInfo(app).user_token)
        assertTrue(settings.isFinishing)
        assertEquals(MyActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun suggestionThanksAndCloses() {
        val suggest = launch<SuggestActivity>()
        suggest.click(R.id.suggestSubmit)
        assertEquals("感谢您的意见", toast())
        assertTrue(suggest.isFinishing)
    }

    @Test
    fun plainPagesOpenAndClose() {
        // For each page, back must finish it, and once the page is destroyed it must no longer be
        // held in BaseApplication.activityList.
        for (cls in listOf(AboutUsActivity::class.java, MyScoreActivity::class.java, ToServiceActivity::class.java, YongHuXieYiActivity::class.java)) {
            val controller = Robolectric.buildActivity(cls).setup()
            val page: Activity = controller.get()
            page.click(R.id.details_back)
            assertTrue(page.isFinishing)
            controller.pause().stop().destroy()
            assertFalse(page in BaseApplication.activityList)
        }
    }
}
