package com.torvafen.honoration.utils

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Keeps Serializable values in SharedPreferences, each as a Base64 string under its key.
 */
object SPUtils {
    private const val FILE_NAME = "honoration"

    /**
     * A null value removes the key.
     */
    fun putSerializable(context: Context, key: String, value: Serializable?) {
        val editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
        if (value == null) {
            editor.remove(key)
        } else {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
        }
        editor.apply()
    }

    /**
     * Returns null when the key is absent.
     */
    fun getSerializable(context: Context, key: String): Any? {
        val text = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null) ?: return null
        return ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT))).use { it.readObject() }
    }
}
