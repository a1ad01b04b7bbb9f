/*
 * Drives the VIP club screen through VipContract.VipView using two request objects. The main load
 * is a chain: requestVipClub fetches the club index, loadTaskInfo attaches a merged task list to
 * it, buildShowListAsync turns it into ordered typed rows in an Rx chain, and showVipClub delivers
 * them and hides loading. Network failures along that chain go to showError, while requestVipTasks
 * cancels the HTTP calls tied to a context along with the pending Rx subscription. The other
 * methods each make one request and report straight to the view.
 */
package com.ch999.user.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.user.model.IphoneVipBean;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.request.UserApi2;
import com.ch999.user.request.VipClubApi;
import com.ch999.user.request.VipContract;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipClubPresenter implements VipContract.VipPresenter{

    private VipContract.VipView view;
    private VipClubApi vipRequest;
    private UserApi2 userRequest;
    /**
     * Holds the latest show-list build; each buildShowListAsync unsubscribes the previous one
     * before replacing it, and requestVipTasks ends it.
     */
    private Subscription subscription;

    public VipClubPresenter(VipContract.VipView view) {
        this.view = view;
        vipRequest = new VipClubApi();
        userRequest = new UserApi2();
    }

    @Override
    public void exchangeVipCode(Context context, int type) {
        this.view.showLoading();
        vipRequest.exchangeCode(context, type, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                view.hideLoading();
                // The server payload, or msg when the payload is null, is shown through onError
                // even on success, and onExchangeSuccess follows in either case.
                if (o != null) {
                    view.onError((String) o);
                } else {
                    view.onError(msg);
                }
                view.onExchangeSuccess();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.onError(shownMessage(e));
            }
        });
    }


    @Override
    public void requestVipClub(Context context) {
        vipRequest.getVipClubIndex(context, new JsonCallback<VipClubBean>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                // The club data is not shown yet; it waits for the task info so that both are
                // rendered together.
                loadTaskInfo(context,(VipClubBean) o);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showError(e);
            }
        });
    }

    @Override
    public void signIn(Context context) {
        vipRequest.signIn(context, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                view.onExchangeResult(true,"签到成功！");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onExchangeResult(false, e.getMessage());
            }
        });
    }

    @Override
    public void requestVipTasks(Context context) {

        // 取消请求，并取消未完成的订阅
        try {
            // Any exception from cancel is swallowed so the finally block still ends the
            // subscription; despite its name this method starts no request.
            new HttpManager().cancel(context);
        } catch (Exception e) {

        } finally {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }


    }

    private void loadTaskInfo(Context context,VipClubBean data) {
        vipRequest.getCenterTasks(context, new JsonCallback<VipClubBean.TaskInfoBean>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                // Merges the three groups in the order daily, advanced, basic, skipping null or
                // empty ones, e.g. 2 daily, 0 advanced and 3 basic tasks give 5 entries with the
                // daily ones first.
                List<VipClubBean.TaskInfoBean.BasicsTasksBean> dataList = new ArrayList<>();
                VipClubBean.TaskInfoBean bean = (VipClubBean.TaskInfoBean) o;
                // 每日任务
                if (bean.getDailyTasks() != null && bean.getDailyTasks().size() > 0) {
                    dataList.addAll(bean.getDailyTasks());
                }
                // 高级任务
                if (bean.getAdvancedTasks() != null && bean.getAdvancedTasks().size() > 0) {
                    dataList.addAll(bean.getAdvancedTasks());
                }
                // 基础任务
                if (bean.getBasicsTasks() != null && bean.getBasicsTasks().size() > 0) {
                    dataList.addAll(bean.getBasicsTasks());
                }
                // The merged list replaces the basic tasks, so buildVipShowList always finds a
                // non-null list there, possibly empty.
                bean.setBasicsTasks(dataList);
                data.setTaskInfo(bean);
                buildShowListAsync(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showError(e);
            }
        });
    }

    /** The failure's message, or "" when it has none or is raw exception text. */
    private static String shownMessage(Exception e) {
        // e.g. "java.net.SocketTimeoutException: timeout" contains "Exception" and yields "",
        // while "Invalid code" is shown as is.
        return e.getMessage() == null || e.getMessage().contains("Exception") ? "" : e.getMessage();
    }

    private void showError(Exception e) {
        view.onEmpty();
        view.hideLoading();
        view.onError(shownMessage(e));
    }

    private void buildShowListAsync(VipClubBean bean) {
        // Ending the earlier build first means a slower, older build cannot deliver its rows after
        // a newer one.
        if (subscription != null && !subscription.isUnsubscribed()) { // 未取消订阅则先取消
            subscription.unsubscribe();
        }
        // The mapping lambda builds the rows, the success lambda passes them to showVipClub
        // together with the same bean, and errors go to ignoreError.
        subscription = Observable.b2(bean).r2(action -> {
            List<VipShowBean> dataList = buildVipShowList(bean,action);
            return dataList;
        }).L4(Schedulers.e())
                .X2(AndroidSchedulers.c())
                .J4(data-> {
                    showVipClub(bean,data);
                            },e -> ignoreError(e));
    }

    /**
     * Only reads the message: an error inside the Rx chain reaches no view method, so loading
     * stays visible.
     */
    private static void ignoreError(Throwable err) {
        err.getMessage();
    }

    /**
     * Adds rows in a fixed order of type codes, 1, 18, 5, 17, 6, 20, 19, 8, 9, 7, each only when
     * its data is present and non-empty; e.g. data with only point info and a wish gives the rows
     * [18, 7].
     */
    private static List buildVipShowList(VipClubBean data, VipClubBean action) {
        List<VipShowBean> dataList = new ArrayList<>();
        // 基础信息：1
        if (data.getUserInfo() != null && data.getUserInfo().getAvatar() != null) {
            VipShowBean baseInfo = new VipShowBean(1, data);
            dataList.add(baseInfo);
        }
        // 用户积分：18
        if (data.getPointInfo() != null) {
            VipShowBean showBean = new VipShowBean(18, data.getPointInfo());
            dataList.add(showBean);
        }
        // 入口：5
        if (data.getMenu() != null && !data.getMenu().isEmpty()) {
            dataList.add(new VipShowBean(5, data.getMenu()));
        }
        //商品兑换数据
        if (data.getExchangeGoods() != null && data.getExchangeGoods().getList() != null && !data.getExchangeGoods().getList().isEmpty()) {
            VipShowBean exchangeData = new VipShowBean(17, data.getExchangeGoods());
            dataList.add(exchangeData);
        }
        // 轮播数据：6
        if (data.getAd() != null && !data.getAd().isEmpty()) {
            dataList.add(new VipShowBean(6, data.getAd()));
        }
        // 任务列表：不为空才显示
        if (!data.getTaskInfo().getBasicsTasks().isEmpty()) {
            dataList.add(new VipShowBean(20, data.getTaskInfo()));
        }
        // 福利与折扣：8
        if (data.getSales() != null && !data.getSales().isEmpty()) {
            // The type 19 row with the more-welfare button is added only together with the sales
            // row, and always just before it.
            dataList.add(new VipShowBean(19, data.getMoreWelfareButton()));
            VipShowBean saleList = new VipShowBean(8, data.getSales());
            // The sale link travels as the row's extra rather than in its data.
            saleList.setExtra(data.getSaleLink());
            dataList.add(saleList);
        }
        // 积分兑券：9
        if (data.getCouponArea() != null && data.getCouponArea().getCoupon() != null && !data.getCouponArea().getCoupon().isEmpty()) {
            dataList.add(new VipShowBean(9, data.getCouponArea()));
        }
        // 心愿单：7
        if (data.getWish() != null) {
            dataList.add(new VipShowBean(7, data.getWish()));
        }
        return dataList;
    }

    private void showVipClub(VipClubBean data, List action) {
        // Shows the rows, then hides loading, then calls onSignSuccess, in that order.
        view.showVipClub(action, data);
        view.hideLoading();
        view.onSignSuccess();
    }

    @Override
    public void requestIphoneVip(Context context) {
        // Takes the status from VipClubApi and reports it to onVipStatusLoaded, while
        // requestVipStatus uses UserApi2's index and onIphoneVipLoaded; both report false with
        // null on failure.
        vipRequest.getIphoneVipStatus(context, new JsonCallback<IphoneVipStatusBean>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NonNull Object o, @Nullable String msg, @Nullable String code, int id) {
                view.onVipStatusLoaded(true, (IphoneVipStatusBean) o);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onVipStatusLoaded(false, null);
            }
        });
    }

    @Override
    public void requestVipStatus(Context context) {
        userRequest.getIphoneVipIndex(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                view.onIphoneVipLoaded(true,(IphoneVipBean) o);
            }

            @Override
            public void onFail(String msg) {
                view.onIphoneVipLoaded(false,null);
            }
        });
    }

    @Override
    public void addVipWish(Context context, String msg) {
        this.view.showLoading();
        // Follows the same pattern as exchangeVipCode: the payload, or msg when it is null, goes
        // through onError, followed by onWishSuccess.
        vipRequest.addWish(context, msg, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                view.hideLoading();
                if (o != null) {
                    view.onError((String) o);
                } else {
                    view.onError(msg);
                }
                view.onWishSuccess();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.onError(shownMessage(e));
            }
        });
    }
}
