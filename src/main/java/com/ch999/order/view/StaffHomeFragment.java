/*
 * Shows a staff member's home page. The header and toolbar are filled at once from the member
 * passed in the arguments. The page then asks the backend for that member's home data on this
 * order and draws one gauge per returned score. The ranking button opens OrderActivity for
 * StaffChartsFragment. The WeChat button fetches the contact each time it is tapped and shows it
 * in a dialog. The toolbar's back button finishes the hosting activity.
 */
package com.ch999.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.OrderActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.StaffWechatInfo;
import com.ch999.order.model.request.OrderManageApi;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.utils.ImageLoader;

import okhttp3.Call;

/**
 * A staff member's home page, opened from an order's evaluation (arguments "data", the member as
 * OrderData.SubCh999UserListBean, and "subid", the order): head image, name and job, the member's
 * scores as gauges (ScoreView), the way into the ranking of their job (StaffChartsFragment), and 加企业微信: the
 * member's WeChat contact.
 */
public class StaffHomeFragment extends BaseFragment implements MDToolbar.OnMenuClickListener {
    /**
     * Read once in onCreateView. openCharts and loadWechat use it later, so both need the view to
     * have been created first.
     */
    private OrderData.SubCh999UserListBean staff;
    /**
     * showScores fills this container again on every response.
     */
    private LinearLayout scoresLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigns the inherited rootView; it is also the view this method returns.
        rootView = inflater.inflate(R.layout.fragment_order_staff_home, container, false);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), true);
        // The "data" argument must be present and hold a SubCh999UserListBean, otherwise the cast
        // or the later getters fail.
        staff = (OrderData.SubCh999UserListBean) getArguments().getSerializable("data");
        MDToolbar toolbar = rootView.findViewById(R.id.toolbar);
        // The name and job come from the argument copy, so they appear without waiting for the
        // network.
        toolbar.setMainTitle(staff.getCh999_name());
        toolbar.setBackTitle("");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(this);
        ImageLoader.display(staff.getHeadImg(), (ImageView) rootView.findViewById(R.id.iv_staff_home_icon));
        ((TextView) rootView.findViewById(R.id.tv_staff_home_name)).setText(staff.getCh999_name());
        ((TextView) rootView.findViewById(R.id.tv_staff_home_job)).setText(staff.getJobName());
        TextView charts = rootView.findViewById(R.id.tv_staff_home_charts);
        // Builds the label from the job name, so job name X gives "X排行榜".
        charts.setText(staff.getJobName() + "排行榜");
        charts.setOnClickListener(v -> openCharts());
        rootView.findViewById(R.id.tv_staff_home_wechat).setOnClickListener(v -> loadWechat());
        scoresLayout = rootView.findViewById(R.id.ll_staff_home_scores);
        // The request is keyed by the member's ch999_id and the order's "subid" argument. Its
        // answer is the same bean type, but only its scores are used here.
        new OrderManageApi().getStaffHome(context, staff.getCh999_id(), getArguments().getString("subid"),
                new JsonCallback<OrderData.SubCh999UserListBean>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the page keeps its header and shows the exception's message
                        // as a toast.
                        ToastUtils2.show(context, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                        showScores((OrderData.SubCh999UserListBean) response);
                    }
                });
        return rootView;
    }

    /** A gauge per score: the score as its text, its share of 5 as the arc, its level as the arc's colour, its name below. */
    private void showScores(OrderData.SubCh999UserListBean data) {
        // Clears the old gauges first, so a repeated response replaces them instead of adding a
        // second set.
        scoresLayout.removeAllViews();
        for (OrderData.SubCh999UserListBean.ScoresBean score : data.getScores()) {
            View item = getLayoutInflater().inflate(R.layout.item_order_staff_home_score, scoresLayout, false);
            ((ViewGroup) item.findViewById(R.id.fl_staff_score)).addView(new ScoreView(context,
                    CommonUtils.normalizePrice(score.getScore() + ""), score.getScore() / 5, score.getLevel()));
            ((TextView) item.findViewById(R.id.tv_staff_score_name)).setText(score.getName());
            // The item is inflated against scoresLayout for its layout params but only attached
            // here.
            scoresLayout.addView(item);
        }
    }

    /** The member's WeChat contact, shown in a dialog. */
    private void loadWechat() {
        // The contact is fetched on every tap, keyed by the member's ch999_id alone.
        new OrderManageApi().getStaffWechatInfo(context, staff.getCh999_id(), new JsonCallback<StaffWechatInfo>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.show(context, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                StaffWechatInfo info = (StaffWechatInfo) response;
                // The dialog shows the member's name on one line and the WeChat id on the next,
                // with a single "知道了" button.
                DensityUtils.showAlertDialog(context, "添加企业微信", info.getName() + "\n微信号：" + info.getWechatId(), "知道了", false, null);
            }
        });
    }

    /** The ranking of the member's job (StaffChartsFragment reads the member from "data" and its title from "type"). */
    private void openCharts() {
        // OrderActivity receives StaffChartsFragment's class name under "cls", along with the
        // member and the job name that StaffChartsFragment reads.
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("cls", StaffChartsFragment.class.getName());
        // The member can go into the intent because it arrived as a Serializable argument.
        intent.putExtra("data", staff);
        intent.putExtra("type", staff.getJobName());
        startActivity(intent);
    }

    @Override
    public void onBackClick() {
        // Back finishes the whole hosting activity rather than popping this fragment.
        getActivity().finish();
    }
}
