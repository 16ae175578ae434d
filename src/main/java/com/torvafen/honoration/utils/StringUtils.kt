package com.torvafen.honoration.utils

import java.security.MessageDigest
import java.util.SortedMap

object StringUtils {
    /**
     * Joins the map as "key=value&key=value" in the map's key order.
     */
    fun createSign(map: SortedMap<String, String>): String {
        return map.entries.joinToString("&") { "${it.key}=${it.value}" }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    fun Md5(text: String): String {
        return MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it) }
    }
}
