/*
 * Checks the signing done inside MyMapper calls. The map passed to getInfo is changed in place: it
 * loses user_token and gains a sign field. The test rebuilds the expected sign from the remaining
 * fields, joined in key order as key=value with &, with the key part appended and the MD5 written
 * as uppercase hex. It then checks that a refused answer only shows a toast and never reaches
 * onSuccess2Bean.
 */
package com.torvafen.honoration

import com.torvafen.honoration.bean.MyInfoBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.security.MessageDigest
import java.util.TreeMap

/** The rules every request rests on: its sign, and what a refused answer does. */
class RequestTest : AppTest() {
    @Test
    fun requestIsSignedOverItsOtherFieldsAndARefusalOnlyToasts() {
        var reached = false
        // A TreeMap, so the fields are iterated in key order, which is the order the sign is built
        // over.
        val map = TreeMap(mapOf("user_token" to "", "user_name" to "名字&a=b"))
        MyMapper.getInfo(map, object : OkGoStringCallBack<MyInfoBean>(app, MyInfoBean::class.java, false) {
            override fun onSuccess2Bean(bean: MyInfoBean) {
                reached = true
            }
        })
        assertFalse("user_token" in map)
        val sign = map.remove("sign")
        val plain = map.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=YOUR_SIGN_KEY"
        // Each digest byte is formatted as two uppercase hex digits, giving a 32-character string
        // to compare with the sign.
        val md5 = MessageDigest.getInstance("MD5").digest(plain.toByteArray()).joinToString("") { "%02X".format(it) }
        assertEquals(md5, sign)
        // The stand-in accepts the sign and refuses the missing token.
        waitUntil { toast() == "请先登录" }
        assertFalse(reached)
    }
}
