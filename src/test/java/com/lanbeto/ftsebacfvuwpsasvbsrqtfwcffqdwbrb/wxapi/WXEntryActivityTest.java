/*
 * Tests WXEntryActivity's handling of a WeChat share result under Robolectric. The error code is
 * put into the intent under IWXAPI.EXTRA_ERR_CODE, and the shown IWXAPI turns it into a BaseResp
 * for the activity. Each case expects the activity to finish and show a toast.
 */
package com.lanbeto.ftsebacfvuwpsasvbsrqtfwcffqdwbrb.wxapi;

import static com.ixtalor.qingkcloud.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtalor.qingkcloud.TestServer;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity answer(int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra(IWXAPI.EXTRA_ERR_CODE, errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void sharedAwardsTheScoreAndFinishes() throws Exception {
        TestServer.use();
        SharedPreUtils.setStringToPre(RuntimeEnvironment.getApplication(), CommonUtils.CUSTOMER_ID, "1002");
        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享成功，当前积分"));
    }

    @Test
    public void deniedAndCancelledSaySoAndFinish() {
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }
}
