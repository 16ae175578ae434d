/*
 * Turns a layout and images into one picture, saves it as a JPEG and offers it through the share
 * chooser. getScrollViewBitmap draws a LinearLayout, and newBitmap stacks two bitmaps, using
 * getNewSizeBitmap to match their widths. saveImg writes to sdcard/download/honoration/imgtmp.jpg
 * and shareImgs sends that same file, so saveImg must run first.
 */
package com.torvafen.honoration.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun getScrollViewBitmap(scrollView: LinearLayout): Bitmap {
    // The height is the sum of the children's heights, so padding and margins are not counted.
    // With no children or zero width, createBitmap throws IllegalArgumentException.
    var height = 0
    for (i in 0 until scrollView.childCount) {
        height += scrollView.getChildAt(i).height
    }
    val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Fills the background first, so any transparent part of the layout comes out black.
    canvas.drawColor(Color.BLACK)
    scrollView.draw(canvas)
    return bitmap
}


fun saveImg(bmp: Bitmap) {
    // A relative path: on a phone the app runs in /, so it names /sdcard/download/honoration.
    val appDir = File("sdcard/download/honoration/")
    if (!appDir.exists()) {
        appDir.mkdirs()
    }
    val file = File("sdcard/download/honoration/imgtmp.jpg")
    try {
        FileOutputStream(file).use { fos ->
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }

}

/**
 * Shares the image that saveImg wrote, through the app's FileProvider.
 */
fun shareImgs(activity: Activity) {
    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File("sdcard/download/honoration/imgtmp.jpg"))
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/jpeg"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // Lets the app picked in the chooser read the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(Intent.createChooser(intent, "分享"))
}

/**
 * Scales bit2 to bit1's width, keeping its aspect ratio, and draws it below bit1. For 1080x500 and
 * 540x300, h1 = 300 * 1080 / 540 = 600, giving a 1080x1100 bitmap with bit2 starting at y = 500.
 */
fun newBitmap(bit1: Bitmap, bit2: Bitmap): Bitmap {
    val w = bit1.width
    var h = bit1.height
    var w1 = bit2.width
    var h1 = bit2.height
    var bitmap: Bitmap
    if (w1 != w) {
        h1 = h1 * w / w1;
        w1 = w;
        bitmap = Bitmap.createBitmap(w1, h + h1, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(bitmap);
        val newBit2 = getNewSizeBitmap(bit2, w1, h1);
        canvas.drawBitmap(bit1, 0f, 0f, null);
        canvas.drawBitmap(newBit2, 0f, h.toFloat(), null);
    } else {
        bitmap = Bitmap.createBitmap(w1, h + h1, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(bitmap);
        canvas.drawBitmap(bit1, 0f, 0f, null);
        canvas.drawBitmap(bit2, 0f, h.toFloat(), null);
    }
    return bitmap;
}

/**
 * Each axis gets its own factor, so the aspect ratio changes unless the two ratios match. For
 * example, 540x300 to 1080x600 scales by 2.0 on both axes. The last argument turns on filtering.
 */
fun getNewSizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
    val w = bitmap.width
    val h = bitmap.height
    val scaleW = newWidth.toFloat() / w
    val scaleH = newHeight.toFloat() / h
    val matrix = Matrix()
    matrix.postScale(scaleW, scaleH)
    return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
}


//判断文件是否存在
fun fileIsExists(strFile: String): Boolean {
    // An exception while checking counts as the file not existing.
    try {
        val f = File(strFile)
        if (f.exists()) {
            return true
        }
    } catch (e: Exception) {
        return false
    }

    return false
}

//根据路径转换成bitmap
fun file2Bitmap(filePath: String): Bitmap {
    return BitmapFactory.decodeFile(filePath)
}
