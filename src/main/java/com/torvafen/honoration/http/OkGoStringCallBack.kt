package com.torvafen.honoration.http

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * The code that the server answers a request that worked with.
 */
private const val SUCCESS_CODE = 200

/**
 * Every request's callback. The body is parsed into T; a code of SUCCESS_CODE reaches
 * onSuccess2Bean, any other code toasts the server's msg.str. isShowMsg and isShowError turn off
 * those toasts and the network error toast, for requests whose screen is already closing.
 */
abstract class OkGoStringCallBack<T>(
    val context: Context,
    private val clazz: Class<T>,
    private val isShowProgress: Boolean,
    private val isShowMsg: Boolean = true,
    private val isShowError: Boolean = true
) : StringCallback() {
    private var progress: ProgressDialog? = null

    abstract fun onSuccess2Bean(bean: T)

    override fun onStart() {
        if (isShowProgress && context is Activity && !context.isFinishing) {
            progress = ProgressDialog.show(context, null, "加载中...")
        }
    }

    override fun onSuccess(response: Response<String>) {
        val gson = Gson()
        val json = try {
            gson.fromJson(response.body(), JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
        if (json == null) {
            onError(Response(null, response.code(), null))
        } else if (json.get("code")?.asInt == SUCCESS_CODE) {
            onSuccess2Bean(gson.fromJson(json, clazz))
        } else if (isShowMsg) {
            val msg = json.getAsJsonObject("msg")?.get("str")?.asString
            Toast.makeText(context, if (msg.isNullOrEmpty()) "请求失败" else msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(response: Response<String>?) {
        if (isShowError) {
            Toast.makeText(context, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFinish() {
        // A closed screen has dropped its dialog already.
        progress?.let { if (!(context as Activity).isDestroyed) it.dismiss() }
        progress = null
    }
}
