/*
 * Defines the view and presenter pair for the VIP screens. VipPresenter methods start requests
 * with a Context, and VipView receives loading state, loaded data, empty and error results, and
 * the outcomes of sign-in, wish and exchange.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.user.model.IphoneVipBean;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;

import java.util.List;

public interface VipContract {

    interface VipView{

        void showLoading();

        void hideLoading();

        void showVipClub(List<VipShowBean> vipShowList, VipClubBean bean);

        /**
         * allTaskDone travels with the loaded bean, so both VIP load callbacks deliver the task
         * state together with their data.
         */
        void onIphoneVipLoaded(boolean allTaskDone,IphoneVipBean bean);

        void onVipStatusLoaded(boolean allTaskDone,IphoneVipStatusBean bean);

        void onEmpty();

        void onError(String msg);

        void onSignSuccess();

        void onWishSuccess();

        /**
         * Reports either exchange outcome with a message, while onExchangeSuccess carries no
         * details.
         */
        void onExchangeResult(boolean success, String msg);

        void onExchangeSuccess();

        void onLoadFailed();
    }

    interface VipPresenter{

        void requestIphoneVip(Context context);

        void requestVipClub(Context context);

        void requestVipTasks(Context context);

        void exchangeVipCode(Context context, int type);

        void requestVipStatus(Context context);

        void signIn(Context context);

        void addVipWish(Context context, String wishContent);
    }
}
