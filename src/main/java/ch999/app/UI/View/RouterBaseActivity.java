package ch999.app.UI.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mzule.activityrouter.router.RouterCallback;
import com.github.mzule.activityrouter.router.RouterCallbackProvider;
import com.github.mzule.activityrouter.router.Routers;

import config.PreferenceUtils;

public class RouterBaseActivity extends AppCompatActivity {
    private RouterCallback getRouter() {
        if (getApplication() instanceof RouterCallbackProvider) {
            return ((RouterCallbackProvider) getApplication()).provideRouterCallback();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean agreementAcceptance = PreferenceUtils.getBoolean("AgreementAcceptance", false);
        RouterCallback routeCallback = getRouter();
        Uri data = getIntent().getData();
        if (data != null) {
            if (agreementAcceptance) {
                Routers.open(this, data, routeCallback);
            } else {
                Intent intent = new Intent(this, SplashActivity.class);
                String routerUrl = data.toString();
                intent.putExtra("url", true);
                intent.putExtra("router", routerUrl);
                startActivity(intent);
            }
        }
        finish();
    }
}
