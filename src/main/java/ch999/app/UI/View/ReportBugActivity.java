package ch999.app.UI.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import ch999.app.UI.R;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.http.iface.TextHandler;

public class ReportBugActivity extends JiujiBaseActivity implements View.OnClickListener {
    Button bt;
    String error;

    public void sendBugReport(Context context, String errorlog, final DataResponse callback) {
        RequestParams params = new RequestParams();
        params.setCookie("cityid= " + BaseInfo.getInstance(context).getInfo().getCityId());
        params.put("act", "opinions");
        params.put("clientType", "android");
        params.put("Comment", "错误日志"
                + errorlog
                + "\n品牌:"
                + android.os.Build.BRAND
                + "\nAndroid 版本:"
                + android.os.Build.VERSION.RELEASE
                + "\nAPP版本:"
                + StringUtils.getVersionName(context)
                + "\nIMEI:"
                + StringUtils.getImei(this)
                + "\n会员ID:"
                + BaseInfo.getInstance(context).getInfo()
                .getUserId());

        params.put("userid",
                BaseInfo.getInstance(context).getInfo().getUserId() + " ");// 用户ID
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket() + " ");
        MyHttp.get("https://m.shop.example/app/2_0/UserCenter.aspx", params,
                new TextHandler() {
                    @Override
                    public void onSuccess(int statusCode, String body) {
                        callback.onSucc(body);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        callback.onFail(error.toString());
                    }
                });
    }

    @Override
    public void setUp() {

    }

    @Override
    public void findViewById() {
        bt = (Button) findViewById(R.id.btn_report);
        bt.setOnClickListener(this);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_report:
                dialog.show();
                sendBugReport(this, error, new DataResponse() {

                    @Override
                    public void onSucc(Object data) {
                        dialog.dismiss();
                        mToastDialog = ToastUtils2.showLoadingDialog(ReportBugActivity.this, "正在重启...");
                        Intent intent = new Intent(ReportBugActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        dialog.dismiss();
                        Toast.makeText(ReportBugActivity.this, "提交失败: " + error, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ReportBugActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_bug);

        error = getIntent().getExtras().getString("error");
        findViewById();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }
}
