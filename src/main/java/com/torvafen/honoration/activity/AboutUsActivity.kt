/*
 * Shows a static about screen whose back image closes the activity, with its layout placed by the
 * base class.
 */
package com.torvafen.honoration.activity

import android.widget.ImageView
import com.torvafen.honoration.R

class AboutUsActivity : BaseActivity() {

    override fun setLayoutId() = R.layout.activity_aboutus

    override fun startAction() {
        findViewById<ImageView>(R.id.details_back).setOnClickListener {
            finish()
        }
    }
}
