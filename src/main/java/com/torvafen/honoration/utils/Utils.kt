/*
 * Small top-level helpers for starting activities, logging, formatting time, copying text and
 * reading the version name.
 */
package com.torvafen.honoration.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun startMyActivity(context: Context, cls: Class<*>) {
    context.startActivity(Intent(context, cls))
}

fun Activity.startMyActivity(cls: Class<*>) {
    startMyActivity(this, cls)
}

/**
 * A String value is Serializable too, and getStringExtra reads it back.
 */
fun startMyActivityWithOneParm(context: Context, cls: Class<*>, key: String, value: Serializable) {
    val intent = Intent(context, cls)
    intent.putExtra(key, value)
    context.startActivity(intent)
}

fun L(msg: String) {
    // Every message goes to debug level under one fixed tag.
    Log.d("asd", msg)
}

/**
 * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
 */
fun convertToHHmmss(seconds: Long): String {
    // Hours do not wrap at a day: 90000 gives "25:00:00".
    return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}

/**
 * Unix time in seconds as local date and time, e.g. "2024-05-01 20:00".
 */
fun toTime(seconds: Long): String {
    // Seconds are scaled to the milliseconds Date takes, then shown in the device's time zone.
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000))
}

fun copyText(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    // The toast follows every copy; the buy tests read the clip back.
    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
}

fun getVersionName(context: Context): String {
    return context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
