/*
 * Handles phone-number login with an SMS code. Users can also open the agreement page, and they
 * must tick the agreement box before logging in. Tapping send_valid requests a code for the
 * entered number and disables the button. On success, a Timer ticks once a second and posts to a
 * main-thread Handler, which counts the button label down and restores it at zero. On error, the
 * button is re-enabled at once. Login sends the phone, code and invite code. On success it stores
 * the user data, finishes every activity in BaseApplication.activityList and opens MyActivity.
 */
package com.torvafen.honoration.activity

import android.os.Handler
import android.os.Message
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.torvafen.honoration.R
import com.torvafen.honoration.bean.BaseBean
import com.torvafen.honoration.bean.LoginBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import com.torvafen.honoration.utils.startMyActivity
import com.lzy.okgo.model.Response
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap

//登录/注册页
class LoginActivity : BaseActivity() {
    /**
     * Holds the countdown Timer from a successful code send until the countdown ends or onDestroy
     * runs. It is null until the first code is sent.
     */
    var timer: Timer? = null

    /**
     * Seconds left on the resend countdown. It is set back to 60 each time the countdown finishes.
     */
    private var time = 60
    /**
     * The Handler is created while the activity is constructed, so it is bound to the main
     * thread's looper. That lets it update views that the Timer thread cannot touch.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Shows the current value, then decrements it. The first tick shows 60s and leaves 59.
            // The tick showing 1s brings time to 0, so the branch below immediately replaces the
            // label, cancels the timer and re-enables the button.
            findViewById<TextView>(R.id.send_valid).text = "${time--}s"
            if (time <= 0) {
                timer?.cancel()
                findViewById<TextView>(R.id.send_valid).text = "获取验证码"
                time = 60
                findViewById<TextView>(R.id.send_valid).isEnabled = true
            }
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_login

    override fun startAction() {
        findViewById<TextView>(R.id.xieyi1).setOnClickListener {
            startMyActivity(
                this@LoginActivity,
                YongHuXieYiActivity::class.java
            )
        }
        findViewById<TextView>(R.id.xieyi2).setOnClickListener {
            startMyActivity(
                this@LoginActivity,
                YongHuXieYiActivity::class.java
            )
        }
        // An empty phone field only produces a toast. No request is sent and the button stays
        // enabled.
        findViewById<TextView>(R.id.send_valid).setOnClickListener {
            if (findViewById<EditText>(R.id.phone).text.toString().isEmpty()) {
                Toast.makeText(this@LoginActivity, "请输入手机号码", Toast.LENGTH_SHORT).show()
            } else {
                // Disables the button before the request so repeated taps cannot send several
                // codes. It is re-enabled on error or when the countdown ends.
                findViewById<TextView>(R.id.send_valid).isEnabled=false
                val map = TreeMap<String, String>()
                map["user_tel"] = findViewById<EditText>(R.id.phone).text.toString()
                MyMapper.sendValid(map, object : OkGoStringCallBack<BaseBean>(this@LoginActivity, BaseBean::class.java, false) {
                    override fun onSuccess2Bean(bean: BaseBean) {
                        try {
                            Toast.makeText(this@LoginActivity, "验证码已发送", Toast.LENGTH_SHORT).show()
                            // Schedules a tick every 1000 ms, starting at once. Each tick only
                            // posts message 1 to the handler, which does the UI work on the main
                            // thread.
                            timer = Timer()
                            timer?.schedule(object : TimerTask() {
                                override fun run() {
                                    handler.sendEmptyMessage(1)
                                }
                            }, 0, 1000)
                        } catch (e: Exception) {

                        }
                    }
                    // Runs the base error handling first, then re-enables the button, since no
                    // countdown was started.
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        findViewById<TextView>(R.id.send_valid).isEnabled=true
                    }
                })
            }
        }
        findViewById<TextView>(R.id.login).setOnClickListener {
            // checkXieYi runs first and short-circuits, so checkClickTime is not consulted while
            // the agreement box is unchecked.
            if (checkXieYi()&&checkClickTime()) {

                if (findViewById<EditText>(R.id.phone).text.toString().isEmpty()) {
                    Toast.makeText(this@LoginActivity, "请输入手机号码", Toast.LENGTH_SHORT).show()
                } else if (findViewById<EditText>(R.id.code).text.toString().isEmpty()) {
                    Toast.makeText(this@LoginActivity, "请输入验证码", Toast.LENGTH_SHORT).show()
                } else {
                    val map = TreeMap<String, String>()
                    map["user_tel"] = findViewById<EditText>(R.id.phone).text.toString()
                    map["code"] = findViewById<EditText>(R.id.code).text.toString()
                    // The invite code is optional and is sent even when the field is empty.
                    map["invite_code"] = findViewById<EditText>(R.id.invitecode).text.toString()
                    MyMapper.login(map, object :
                        OkGoStringCallBack<LoginBean>(
                            this@LoginActivity,
                            LoginBean::class.java,false
                        ) {
                        override fun onSuccess2Bean(bean: LoginBean) {
                            try {
                                //登录成功
                                BaseApplication.setUserInfo(this@LoginActivity, bean.data)
                                for (activity in BaseApplication.activityList) {
                                    activity.finish()
                                }
                                startMyActivity(
                                    this@LoginActivity,
                                    MyActivity::class.java
                                )
                            } catch (e: Exception) {
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns whether the agreement checkbox is ticked. When it is not, it shows a toast asking
     * the user to accept the agreement and privacy policy.
     */
    private fun checkXieYi(): Boolean {
        if (findViewById<CheckBox>(R.id.checkbox).isChecked) {
            return true
        } else {
            Toast.makeText(this@LoginActivity, "请同意用户协议和隐私政策！", Toast.LENGTH_SHORT).show()
            return false
        }
    }

    /**
     * Cancels the countdown so the Timer thread stops posting ticks once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}
