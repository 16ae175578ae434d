/*
 * Exercises LoginActivity. Sending an SMS code starts a 60-second countdown on the button. A login
 * with the right code, the agreement box ticked and an optional invite code stores the user,
 * finishes the screen and starts MyActivity. The second test walks through the checks in order
 * (agreement, phone, code, then the server's verdict), each giving its own toast before anything
 * is stored.
 */
package com.torvafen.honoration

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.torvafen.honoration.activity.BaseApplication
import com.torvafen.honoration.activity.LoginActivity
import com.torvafen.honoration.activity.MyActivity
import com.torvafen.honoration.activity.YongHuXieYiActivity
import com.torvafen.honoration.bean.InviteInfoBean
import com.torvafen.honoration.bean.InviteListBean
import com.torvafen.honoration.mapper.MyMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Signing in by phone and SMS code, and the checks before a login is sent. */
class LoginTest : AppTest() {
    /**
     * Fills both fields; an empty string clears a field so that the matching check is hit.
     */
    private fun LoginActivity.type(phone: String, code: String) {
        findViewById<EditText>(R.id.phone).setText(phone)
        findViewById<EditText>(R.id.code).setText(code)
    }

    @Test
    fun signsInWithTheSmsCodeAndReopensHome() {
        val login = launch<LoginActivity>()
        login.click(R.id.xieyi1)
        assertEquals(YongHuXieYiActivity::class.java.name, nextStarted()!!.component!!.className)
        login.type("13800004001", "")
        login.click(R.id.send_valid)
        // Once the code is sent, the button shows the seconds left and stays disabled. The timer
        // is then cancelled so that it does not keep ticking through the rest of the test.
        waitUntil { login.text(R.id.send_valid) == "60s" }
        assertFalse(login.findViewById<View>(R.id.send_valid).isEnabled)
        login.timer!!.cancel()

        // A second user supplies a real invite code. Signing in with it must raise that user's
        // invite count to 1.
        val inviter = signIn("13800004009")
        val code = request(MyMapper::getInviteInfo, InviteInfoBean::class.java, "user_token" to inviter).data.user_invite_code
        login.findViewById<EditText>(R.id.invitecode).setText(code)
        login.type("13800004001", server.smsCode("13800004001"))
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.tap(R.id.login)
        waitUntil { login.isFinishing }
        // The stored token must be a new one, not the inviter's from the sign-in above.
        assertTrue(BaseApplication.getUserInfo(app).user_token.let { !it.isNullOrEmpty() && it != inviter })
        val records = request(MyMapper::getInviteList, InviteListBean::class.java, "user_token" to inviter)
        assertEquals("1", records.data.user_invite_count)
        assertEquals(MyActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun loginNeedsAgreementPhoneAndTheRightCode() {
        val login = launch<LoginActivity>()
        login.type("13800004002", "123456")
        // The agreement is checked before the fields, so filled fields still give this toast.
        login.click(R.id.login)
        assertEquals("请同意用户协议和隐私政策！", toast())
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.type("", "123456")
        login.tap(R.id.login)
        assertEquals("请输入手机号码", toast())
        login.type("13800004002", "")
        login.tap(R.id.login)
        assertEquals("请输入验证码", toast())
        // The stand-in refuses a code it never sent: the callback toasts and stores nothing.
        login.type("13800004002", "000000")
        login.tap(R.id.login)
        waitUntil { toast() == "验证码错误" }
        assertNull(BaseApplication.getUserInfo(app).user_token)
        assertFalse(login.isFinishing)
    }
}
