/*
 * Fetches a single JiujiStageEntity through the model and hands it to the view, or passes the
 * error's localized message to view.onFail. The constructor registers the presenter with the view,
 * so the view can trigger requestJiujiStage once it holds its presenter; start and onDestroy are
 * empty.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.JiujiStageContract;
import okhttp3.Call;

public class JiujiStagePresenter implements JiujiStageContract.Presenter {
    private Context context;
    private JiujiStageContract.View2 view;
    private JiujiStageContract.Model model;

    public JiujiStagePresenter(Context context, JiujiStageContract.View2 view, JiujiStageContract.Model model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestJiujiStage() {
        model.fetchJiujiStage(new JsonCallback<JiujiStageEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object jiujiStageEntity, String s, String s1, int i) {
                // The Object payload is cast to JiujiStageEntity, the type the callback was
                // declared with.
                view.showJiujiStage((JiujiStageEntity) jiujiStageEntity);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
