/*
 * Sets up process-wide services when the app starts and holds shared static state for the rest of
 * the app. Startup enables multidex, initializes Bugly with automatic upgrade checks, configures
 * OkGo over an OkHttp client, initializes Fresco and caches the version code in the companion. The
 * companion also stores the logged-in user's data through SPUtils under the key USERENTITY and
 * reads it back, which the activities use to get the user_token for requests.
 */
package com.torvafen.honoration.activity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication

import com.facebook.drawee.backends.pipeline.Fresco
import com.torvafen.honoration.bean.LoginBean
import com.torvafen.honoration.utils.SPUtils
import com.lzy.okgo.OkGo
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class BaseApplication : MultiDexApplication() {
    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can load once
     * the rest of startup begins.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }
    override fun onCreate() {
        super.onCreate()
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)

        //自动检查更新
        Beta.autoCheckUpgrade = true
        // Each of the read, write and connect timeouts is 60000 ms, that is 60 seconds; OkGo is
        // given this client with a retry count of 0, so failed requests are not retried.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
        //读取超时
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        //写入超时
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
        //连接超时
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setRetryCount(0)
        Fresco.initialize(this)
        //图片库初始化

        versionCode = getVersionCode()
    }

    /**
     * Converts this package's integer version code to text, e.g. 12 becomes "12"; if the lookup
     * throws NameNotFoundException, the initial value is returned unchanged.
     */
    fun getVersionCode(): String {
        var versionCode: String = ""
        try {
            val packageInfo =
                    packageManager.getPackageInfo(packageName, 0)
            versionCode =
                "" + packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

    companion object {
        /**
         * 统一管理所有activity
         */
        var activityList = LinkedList<Activity>()
        /**
         * Filled once in onCreate from getVersionCode.
         */
        var versionCode: String = ""
        private var userEntity: LoginBean.DataBean? = null
        fun setUserInfo(context: Context, entity: LoginBean.DataBean?) {
            userEntity = entity
            if (entity != null) {
                SPUtils.putSerializable(context, "USERENTITY", entity)
            } else {
                SPUtils.putSerializable(context, "USERENTITY", null)
            }
        }
        /**
         * Reads from SPUtils on every call, not from the userEntity field; if the stored value is
         * null or of another type, the cast throws and a new blank DataBean is returned, so
         * callers always get a non-null object.
         */
        @JvmStatic fun getUserInfo(context: Context): LoginBean.DataBean {
            return try {
                SPUtils.getSerializable(context, "USERENTITY") as LoginBean.DataBean
            } catch (e: Exception) {
                //未保存或读取失败时返回空的用户信息
                LoginBean.DataBean()
            }
        }

        /**
         * Stores null under USERENTITY; the in-memory userEntity is not changed here.
         */
        fun clearUserInfo(context: Context) {
            SPUtils.putSerializable(context, "USERENTITY", null)
        }



    }
}
