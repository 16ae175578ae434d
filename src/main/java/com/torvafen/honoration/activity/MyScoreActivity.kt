/*
 * Shows the activity_myscore layout and wires only its back control, which closes the screen.
 */
package com.torvafen.honoration.activity

import com.torvafen.honoration.R
import kotlinx.android.synthetic.main.activity_myscore.*

class MyScoreActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_myscore
    }

    override fun startAction() {
        details_back.setOnClickListener { finish() }
    }
}
