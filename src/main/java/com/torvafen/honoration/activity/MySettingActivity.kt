/*
 * Settings screen: the back button closes it, and logout clears the stored user info, finishes
 * every activity in BaseApplication.activityList and opens MyActivity. The account, suggestion and
 * about rows open their screens. The account row passes on the MyInfoBean extra this screen was
 * started with, and the version label comes from getVersionName.
 */
package com.torvafen.honoration.activity

import com.torvafen.honoration.R
import com.torvafen.honoration.bean.MyInfoBean
import com.torvafen.honoration.utils.getVersionName
import com.torvafen.honoration.utils.startMyActivity
import com.torvafen.honoration.utils.startMyActivityWithOneParm
import kotlinx.android.synthetic.main.activity_mysetting.*

class MySettingActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_mysetting
    }

    override fun startAction() {
        details_back.setOnClickListener { finish() }
        logout.setOnClickListener {
            BaseApplication.clearUserInfo(this)
            // Finishing every tracked activity, this one included, leaves MyActivity as the only
            // screen after logout.
            for (ac in BaseApplication.activityList)
            {
                ac.finish()
            }
            startMyActivity(this, MyActivity::class.java)
        }
        accountLin.setOnClickListener {
            try {
                val infoBean=intent.getSerializableExtra("MyInfoBean") as MyInfoBean
                startMyActivityWithOneParm(this, MyInfoActivity::class.java,"MyInfoBean",infoBean)
            }catch (e:Exception)
            {
                e.printStackTrace()
            }

        }
        suggestLin.setOnClickListener { startMyActivity(this, SuggestActivity::class.java) }
        aboutUsLin.setOnClickListener { startMyActivity(this, AboutUsActivity::class.java) }
        versionTv.setText(getVersionName(this))
    }
}
