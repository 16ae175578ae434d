/*
 * Feedback screen: submitting shows a short thank-you toast and closes the screen, and the back
 * button closes it too.
 */
package com.torvafen.honoration.activity

import android.widget.Toast
import com.torvafen.honoration.R
import kotlinx.android.synthetic.main.activity_suggest.*

class SuggestActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_suggest
    }

    override fun startAction() {
        details_back.setOnClickListener { finish() }
        suggestSubmit.setOnClickListener {
            Toast.makeText(this,"感谢您的意见",Toast.LENGTH_SHORT).show()
            finish()
        }
    }

}
