/*
 * Builds signed form POST requests to one server. Each public method passes the caller's sorted
 * parameter map and OkGo callback to baseMapper, along with its own path appended to REQUEST_URL.
 * baseMapper runs getBaseMapper, which drops an empty user_token, adds timestamp, version, phone
 * type and a random string, and signs the map. It then posts the map through OkGo, and the
 * callback receives the reply. The caller's map is changed in place, so after a call it also holds
 * the added fields.
 */
package com.torvafen.honoration.mapper

import com.torvafen.honoration.activity.BaseApplication
import com.torvafen.honoration.utils.StringUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.Callback
import java.util.Locale
import java.util.SortedMap
import java.util.UUID

object MyMapper {

    // The system property "honoration.request_url" points the app at another server, e.g. a
    // stand-in on this machine.
    private val REQUEST_URL = System.getProperty("honoration.request_url", "https://api.service.example/index.php/")

    /**
     * Adds the shared fields to the given map itself and returns that same map. Calling it again
     * on one map overwrites the earlier timestamp, rand_string and sign.
     */
    private fun getBaseMapper(map: SortedMap<String, String>): SortedMap<String, String> {
        try {
            // A token that is missing or empty is removed, so it takes no part in the signature or
            // the request.
            if (map["user_token"].isNullOrEmpty()) {
                map.remove("user_token")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Seconds since the epoch, truncated: 1700000000999 ms becomes "1700000000".
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        map["version"] = BaseApplication.versionCode
        map["phonetype"] = "0"
        // A fresh UUID on every call, so two requests sent in the same second still differ.
        map["rand_string"] = UUID.randomUUID().toString()
        // Must be set last so every other field, including those just added, goes into createSign.
        // The MD5 of that string with "&key=" and the key appended is stored in upper case.
        map["sign"] = StringUtils.Md5(StringUtils.createSign(map) + "&key=" + "YOUR_SIGN_KEY").toUpperCase(Locale.getDefault())

        return map
    }

    private fun baseMapper(map: SortedMap<String, String>, callback: Callback<String>, url: String) {
        OkGo.post<String>(url).params(getBaseMapper(map)).execute(callback)
    }

    /**
     * This method and each one below differ only in the path joined onto REQUEST_URL. The shared
     * fields and the signature all come from getBaseMapper.
     */
    fun getFragmentMapper(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/good/getGoodSkuList")
    }

    fun sendValid(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/login/sendVaild")
    }

    fun login(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/login/login")
    }

    fun addUserCard(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/user/addUserCard")
    }

    fun getInfo(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/user/getInfo")
    }

    fun getGoodSkuInfo(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/good/getGoodSkuInfo")
    }

    fun addOrder(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/order/addOrder")
    }

    fun payOrder(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/pay/payOrder")
    }

    fun getOrderList(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/order/getOrderList")
    }

    fun getMyGoodList(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/user/getMyGoodList")
    }

    fun getMyGoodInfo(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/user/getMyGoodInfo")
    }

    fun getMyGoodCerInfo(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/user/getMyGoodCerInfo")
    }

    fun getInviteInfo(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/user/getInviteInfo")
    }

    fun getInviteList(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/user/getInviteList")
    }

    fun upMyName(map: SortedMap<String, String>, callback: Callback<String>) {
        baseMapper(map, callback, REQUEST_URL + "home/user/upMyName")
    }
}
