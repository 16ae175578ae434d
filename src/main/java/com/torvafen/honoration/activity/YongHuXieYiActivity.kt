/*
 * Shows the activity_xieyi layout as a static screen whose back button simply finishes the
 * activity.
 */
package com.torvafen.honoration.activity

import com.torvafen.honoration.R
import kotlinx.android.synthetic.main.activity_xieyi.*

class YongHuXieYiActivity :BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_xieyi
    }

    override fun startAction() {
        details_back.setOnClickListener {
            finish()
        }
    }
}
