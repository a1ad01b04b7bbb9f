package ch999.app.UI.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ch999.jiujibase.config.StatusCodes;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.user.view.NewLoginFragment;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat calls back after an authorization (the SDK's entry class under the app's package): its Intent goes
 * to the SDK, and an authorization's code goes on the bus to the screen that asked. The request's state tells them
 * apart: the login's (NewLoginFragment.wxLoginTag) is StatusCodes.wxLoginCode, any other StatusCodes.code110048.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, ThirdPartyConfig.wxAppId, false);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            BusEvent event = new BusEvent();
            event.setAction(NewLoginFragment.wxLoginTag.equals(auth.state) ? StatusCodes.wxLoginCode : StatusCodes.code110048);
            event.setContent(auth.code);
            BusProvider.getInstance().post(event);
        }
        finish();
    }
}
