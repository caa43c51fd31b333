/*
 * Receives WeChat SDK results for this app. onCreate builds an IWXAPI, registers the app id, and
 * passes the launching intent to handleIntent, which reports back through onReq or onResp on this
 * same object. onResp turns the result code into a score call or a toast and then closes the
 * activity.
 */
package com.lanbeto.ftsebacfvuwpsasvbsrqtfwcffqdwbrb.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在应用的application中注册时传入的app_id常量
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// 将该app注册到微信
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// 处理请求
		wxApi.handleIntent(getIntent(), this);
	}

	/**
	 * Incoming requests are ignored: nothing is shown, and finish is not called here.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	// 发送请求或者响应后，在这里接收请求并且应答
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			CommonUtils.shareAddScore(WXEntryActivity.this, true);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			ToaskShow.showToast(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			ToaskShow.showToast(WXEntryActivity.this, "取消分享", Toast.LENGTH_SHORT);
			break;
		// Any other code gives no feedback but still reaches finish below.
		default:
			break;
		}
		finish();
	}
}
