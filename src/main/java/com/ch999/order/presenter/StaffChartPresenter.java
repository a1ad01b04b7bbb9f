package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.model.bean.StaffListData;
import com.ch999.order.model.request.OrderManageApi;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

/** Loads the pages of a staff ranking for StaffChartListFragment: the StaffListData to onSucc, the message to onFail. */
public class StaffChartPresenter {
    private final Context context;
    private final BaseView view;
    private final OrderManageApi request = new OrderManageApi();

    public StaffChartPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /** Page {@code page} of the ranking list {@code index} (1 own store, 2 region, 3 nationwide) of staff member userId's job. */
    public void load(int userId, int job, int index, int page) {
        request.getStaffCharts(context, userId, job, index, page, new JsonCallback<StaffListData>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                view.onSucc(response);
            }
        });
    }
}
