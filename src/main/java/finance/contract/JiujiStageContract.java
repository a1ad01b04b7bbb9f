/*
 * Presenter, model and view for the instalment plans screen. The model answers one
 * JiujiStageEntity through a JsonCallback, and the view has showJiujiStage for it and onFail for a
 * message.
 */
package finance.contract;

import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.jiujibase.util.JsonCallback;

/** The member's instalment plans (JiujiStagePresenter, JiujiStageActivity). */
public interface JiujiStageContract {
    interface Presenter {
        void start();

        void requestJiujiStage();

        void onDestroy();
    }

    interface Model {
        void fetchJiujiStage(JsonCallback<JiujiStageEntity> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void onFail(String msg);

        void showJiujiStage(JiujiStageEntity stage);
    }
}
