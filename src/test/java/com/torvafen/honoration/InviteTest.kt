/*
 * Tests the invite flow. The invite page shows the server's invite code and text, draws a QR code
 * of the invite URL, and shares a poster image through a chooser. InviteRecordActivity counts the
 * people who signed up with the code and their buys. Each test fetches the expected values
 * straight through MyMapper with the user's token and compares them with what the screens show.
 */
package com.torvafen.honoration

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.torvafen.honoration.activity.InviteActivity
import com.torvafen.honoration.activity.InviteRecordActivity
import com.torvafen.honoration.bean.BaseBean
import com.torvafen.honoration.bean.InviteInfoBean
import com.torvafen.honoration.bean.LoginBean
import com.torvafen.honoration.mapper.MyMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The invite page with its QR code and share, and the invite records. */
class InviteTest : AppTest() {
    @Test
    fun invitePageShowsCodeQrAndShares() {
        val token = signIn("13800013001")
        val code = request(MyMapper::getInviteInfo, InviteInfoBean::class.java, "user_token" to token).data
        val invite = launch<InviteActivity>()
        waitUntil { invite.text(R.id.inviteTv1) == "邀请码：" + code.user_invite_code }
        assertEquals(code.user_invite_txt, invite.text(R.id.inviteTv0))
        // The QR bitmap is read back with ZXing, and the decoded text must equal user_invite_url
        // exactly.
        val qr = (invite.findViewById<android.widget.ImageView>(R.id.qrIv).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals(code.user_invite_url, decoded.text)

        // Sharing is tried with storage permissions granted, and the poster it sends is read back
        // from the file behind the shared URI.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        invite.click(R.id.shareTv)
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", share.type)
        @Suppress("DEPRECATION") val uri = share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // provider_paths maps "share" onto the root, so the URI's path past it is the file's own
        val poster = javax.imageio.ImageIO.read(java.io.File(uri.path!!.removePrefix("/share")))
        val page = invite.findViewById<android.widget.LinearLayout>(R.id.shareLin)
        // The poster must match shareLin: the same width, and a height equal to the sum of the
        // children's heights, so the whole stacked page is captured.
        assertEquals(page.width, poster.width)
        assertEquals((0 until page.childCount).sumOf { page.getChildAt(it).height }, poster.height)

        invite.click(R.id.inviteRecord)
        started(InviteRecordActivity::class.java)
    }

    @Test
    fun recordsCountTheInvitedUsersAndTheirBuys() {
        val inviter = signIn("13800014001")
        val code = request(MyMapper::getInviteInfo, InviteInfoBean::class.java, "user_token" to inviter).data.user_invite_code
        // Asks for an SMS code for a second number and logs it in with the inviter's code, which
        // makes it the inviter's only invited user.
        request(MyMapper::sendValid, BaseBean::class.java, "user_tel" to "13900014002")
        val invited = request(MyMapper::login, LoginBean::class.java, "user_tel" to "13900014002",
            "code" to server.smsCode("13900014002"), "invite_code" to code).data.user_token
        // The invited user owns one item, and the records screen is expected to count it as 1 in
        // inviteBox.
        own(invited)
        val records = launch<InviteRecordActivity>()
        waitUntil { records.text(R.id.invitePeople) == "1" }
        assertEquals("1", records.text(R.id.inviteBox))
        val list = records.findViewById<RecyclerView>(R.id.inviteRecordList)
        // The invited number is shown masked, keeping the first three and the last four digits.
        assertEquals("139****4002", list.rowViews().single().text(R.id.item_invite_tv2))
    }
}
