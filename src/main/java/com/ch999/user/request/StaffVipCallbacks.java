/*
 * Holds listener and view interfaces for staff and VIP data. Most results arrive as Object, so
 * each implementer casts to the type it expects.
 */
package com.ch999.user.request;

import com.ch999.baseres.BaseView;
import com.ch999.user.model.IphoneVipBean;
import com.ch999.user.model.ServiceStaffBean;

import java.util.List;

public class StaffVipCallbacks {

    /**
     * requestId here, and sign and flag below, come with each result so one listener can tell
     * which of its requests the answer belongs to.
     */
    public interface ItemCallback {
        void onItemLoaded(int requestId, Object data);
        void onItemError(int requestId, String message);
    }

    public interface StaffCallback {
        void onListLoaded(int sign, Object data);
        void onListError(int sign, String message);
        void onDetailLoaded(Object data);
        void onDetailError(String message);
    }

    public interface PageCallback {
        void onPageLoaded(int flag, Object data);
        void onPageError(int flag, String message);
    }

    public interface DetailCallback {
        void onDetail(Object data);
        void onDetailFail(String message);
    }

    /**
     * Redeclares BaseView's onFail and onSucc next to onDataLoaded, so an implementer of this
     * interface must provide all three.
     */
    public interface StaffDataView extends BaseView {
        void onDataLoaded(Object data);
        @Override
        void onFail(String message);
        @Override
        void onSucc(Object data);
    }

    /**
     * VIP status arrives two ways: onVipChecked gives a primitive flag with its bean, and
     * onVipFlag gives a boxed Boolean that may be null.
     */
    public interface VipStaffView extends BaseView {
        void onVipChecked(boolean isVipUser, IphoneVipBean data);
        void onVipData(Object data);
        void onStaffList(boolean isSuccess, List<ServiceStaffBean> data);
        void onVipError(String message);
        void onVipFlag(Boolean data);
        void onStaffError(String message);
    }
}
