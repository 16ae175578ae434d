/*
 * Shows the user's head image, phone number and editable name from a MyInfoBean passed in the
 * intent. When the details_back control is tapped, it sends the edited name to the server and
 * closes the screen.
 */
package com.torvafen.honoration.activity

import com.torvafen.honoration.R
import com.torvafen.honoration.bean.BaseBean
import com.torvafen.honoration.bean.MyInfoBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import kotlinx.android.synthetic.main.activity_myinfo.*
import java.util.TreeMap

class MyInfoActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_myinfo
    }

    override fun startAction() {
        details_back.setOnClickListener {
            // The save request is not awaited. Its success handler is empty and the activity
            // finishes right away.
            saveName()
            finish()
        }
        try {
            // A missing or wrong extra makes this cast throw, and the catch then leaves the fields
            // at their layout defaults.
            val bean = intent.getSerializableExtra("MyInfoBean") as MyInfoBean
            headSdv.setImageURI(bean.data.user_head_img)
            phoneTv.text = bean.data.user_tel
            nameEt.setText(bean.data.user_name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveName() {
        try {
            val map = TreeMap<String, String>()
            val userToken = BaseApplication.getUserInfo(this).user_token
            map["user_token"] = userToken
            // Sends the field's current text, even when it was not changed.
            map["user_name"] = nameEt.text.toString()
            MyMapper.upMyName(
                map,
                object :
                    OkGoStringCallBack<BaseBean>(this@MyInfoActivity,
                        BaseBean::class.java,
                        false,
                        false,
                        false) {
                    override fun onSuccess2Bean(bean: BaseBean) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
