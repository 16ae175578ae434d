/*
 * Shows the activity_toservice layout; its only behavior is a back button that finishes the
 * screen.
 */
package com.torvafen.honoration.activity

import com.torvafen.honoration.R
import kotlinx.android.synthetic.main.activity_toservice.*

class ToServiceActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_toservice
    }

    override fun startAction() {
        details_back.setOnClickListener { finish() }
    }
}
