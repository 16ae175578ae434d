/*
 * Shows the signed-in user's invite page and lets them share it as an image. startAction wires the
 * back and record buttons and then calls getData, which sends the stored user token to
 * MyMapper.getInviteInfo. The success callback fills the invite texts, draws a QR code from the
 * invite URL and loads the background picture. Only then does it attach the share listener.
 * Sharing first asks for storage permissions through PermissionX. When all are granted, it
 * captures the shareLin block as a bitmap, saves it and then calls shareImgs.
 */
package com.torvafen.honoration.activity

import android.Manifest
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.torvafen.honoration.R
import com.torvafen.honoration.bean.InviteInfoBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import com.torvafen.honoration.utils.QrUtils
import com.torvafen.honoration.utils.getScrollViewBitmap
import com.torvafen.honoration.utils.saveImg
import com.torvafen.honoration.utils.shareImgs
import com.torvafen.honoration.utils.startMyActivity
import com.permissionx.guolindev.PermissionX
import java.util.TreeMap

//邀请有礼页面
class InviteActivity : BaseActivity() {
    /**
     * Supplies the layout resource whose views are looked up by id in this class.
     */
    override fun setLayoutId(): Int = R.layout.activity_invite

    /**
     * The share button is not wired here. It is bound only after the invite-info request succeeds.
     */
    override fun startAction() {
        findViewById<ImageView>(R.id.details_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.inviteRecord).setOnClickListener {
            startMyActivity(
                this@InviteActivity,
                InviteRecordActivity::class.java
            )
        }
        getData()
    }

    /**
     * The outer try only covers reading the token and dispatching the request. Errors while
     * filling views are caught separately inside the callback.
     */
    private fun getData() {
        try {
            val map = TreeMap<String, String>()
            map["user_token"] = BaseApplication.getUserInfo(this@InviteActivity).user_token
            MyMapper.getInviteInfo(map,
                object : OkGoStringCallBack<InviteInfoBean>(
                    this@InviteActivity,
                    InviteInfoBean::class.java,
                    false
                ) {
                    // The share listener is set inside this callback, so tapping share does
                    // nothing until data has loaded, and each success binds it again.
                    override fun onSuccess2Bean(bean: InviteInfoBean) {
                        try {
                            findViewById<TextView>(R.id.inviteTv0).text =
                                bean.data.user_invite_txt
                            findViewById<TextView>(R.id.inviteTv1).text =
                                "邀请码：" + bean.data.user_invite_code
                            findViewById<TextView>(R.id.inviteTv2).text =
                                bean.data.user_invite_txt0
                            findViewById<TextView>(R.id.inviteTv3).text =
                                bean.data.user_invite_txt1
                            // Encodes user_invite_url as a QR bitmap, passing 60 and 60 to QrUtils
                            // as its size arguments.
                            findViewById<ImageView>(R.id.qrIv).setImageBitmap(QrUtils.createQRCodeBitmap(bean.data.user_invite_url,60,60))
                            findViewById<SimpleDraweeView>(R.id.invitePic).setImageURI(bean.data.back_img_url)
                            findViewById<TextView>(R.id.shareTv).setOnClickListener {
                                // Requests read and write storage permissions. Any denied ones
                                // first get a rationale dialog, and sharing goes ahead only when
                                // every requested permission is granted.
                                PermissionX.init(this@InviteActivity)
                                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .onExplainRequestReason { scope, deniedList ->
                                        scope.showRequestReasonDialog(
                                            deniedList,
                                            "Core fundamental are based on these permissions",
                                            "OK",
                                            "Cancel"
                                        )
                                    }
                                    .request { allGranted, grantedList, deniedList ->
                                        if (allGranted) {
                                            // Renders the shareLin view tree into a single bitmap,
                                            // so whatever it currently displays is what gets
                                            // saved.
                                            val bm:Bitmap = getScrollViewBitmap(findViewById<LinearLayout>(R.id.shareLin))
                                            saveImg(bm)
                                            // shareImgs receives only the activity and no bitmap,
                                            // so it is called after saveImg has stored the
                                            // capture.
                                            shareImgs(this@InviteActivity)
                                        } else {
                                            // Lists the denied permission names in a long toast.
                                            // In this branch nothing is saved or shared.
                                            Toast.makeText(
                                                this@InviteActivity,
                                                "These permissions are denied: $deniedList",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
