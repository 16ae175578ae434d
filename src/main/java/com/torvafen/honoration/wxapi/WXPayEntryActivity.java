/*
 * Receives the WeChat SDK's payment result, records its error code in a shared static field and
 * sends the user to the matching order tab. Both onCreate and onNewIntent pass the incoming intent
 * to the SDK, which calls back onResp here; onResp chooses a tab from the outcome and then closes
 * this activity.
 */
package com.torvafen.honoration.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.torvafen.honoration.R;
import com.torvafen.honoration.activity.MyOrderActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Static, so it keeps the last payment error code across instances; onNewIntent resets it to
	 * 100 before the SDK is asked to report a result.
	 */
	public static int resultCode = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_empty);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// handleIntent reads the SDK's extras and calls back onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the newest delivery when this activity instance is
		// reused.
		setIntent(intent);
		resultCode = 100;
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d("asd", "onPayFinish, errCode = ");
	}

	// 支付回调
	@Override
	public void onResp(BaseResp resp) {
		Log.e("asd", "支付状态:" + resp.errCode);
		resultCode = resp.errCode;
		// Failure and cancel both open tab 1 and success opens tab 3; any other code opens no tab
		// but still finishes.
		if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {// 支付错误。
			Log.e("asd", "支付错误--" + resp.errStr);
			toOrder(1);
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {// 用户已取消。
			Log.e("asd", "支付取消--" + resp.errStr);
			toOrder(1);
		} else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {// 成功。
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			toOrder(3);
			Log.e("asd", "支付成功--" + resp.errStr);
			Toast.makeText(this, "支付成功,稍后藏品", Toast.LENGTH_SHORT).show();
		} else {
			Log.e("asd", "支付xxx--" + resp.errStr);
		}
		// Runs for every error code, so this screen always closes after one result.
		finish();
	}

	// Opens the orders on tab status: 1 待付款, 3 已完成.
	private void toOrder(int status) {
		Intent intent = new Intent(this, MyOrderActivity.class);
		// MyOrderActivity reads the chosen tab from the "status" extra.
		intent.putExtra("status", status);
		startActivity(intent);
	}
}
