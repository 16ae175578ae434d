/*
 * Collects a real name and ID card number and submits them with the user token to
 * MyMapper.addUserCard. The commit button runs checkInput first, and on a successful response the
 * activity shows a toast and finishes.
 */
package com.torvafen.honoration.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.torvafen.honoration.R
import com.torvafen.honoration.bean.BaseBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper

import java.util.TreeMap

class IdVerifyActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_idverify
    }

    override fun startAction() {
        findViewById<ImageView>(R.id.details_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.id_commit).setOnClickListener {
            // Nothing is sent unless both fields are non-empty; the values are sent exactly as
            // typed, untrimmed.
            if (checkInput()) {
                val map = TreeMap<String, String>()
                val userToken = BaseApplication.getUserInfo(this@IdVerifyActivity).user_token
                map.put("user_token", userToken)
                map.put("real_name", findViewById<EditText>(R.id.name).text.toString())
                map.put("real_card", findViewById<EditText>(R.id.id).text.toString())
                MyMapper.addUserCard(map, object :
                    OkGoStringCallBack<BaseBean>(this, BaseBean::class.java, isShowProgress = true) {
                    // Any exception while showing the toast or finishing is swallowed.
                    override fun onSuccess2Bean(bean: BaseBean) {
                        try {
                            Toast.makeText(this@IdVerifyActivity, "身份验证成功", Toast.LENGTH_SHORT).show()
                            finish()
                        } catch (e: Exception) {

                        }
                    }
                })
            }
        }
    }

    /**
     * Only emptiness is checked, so any non-empty text such as "a" passes; if either field is
     * empty, the same toast is shown and false is returned.
     */
    private fun checkInput(): Boolean {
        if (findViewById<EditText>(R.id.name).text.toString().isNotEmpty()) {
            if (findViewById<EditText>(R.id.id).text.toString().isNotEmpty()) {
                return true
            }
        }
        Toast.makeText(this, "请输入正确的信息", Toast.LENGTH_SHORT).show()
        return false
    }
}
