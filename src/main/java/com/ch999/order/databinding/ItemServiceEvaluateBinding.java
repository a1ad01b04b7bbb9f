package com.ch999.order.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ch999.order.R;
import com.ch999.order.model.bean.EmployeesBean;

/** Binds item_service_evaluate (a staff row of the newer evaluation): its item, an EmployeesBean, gives the staff name. */
public class ItemServiceEvaluateBinding extends ItemNameBinding<EmployeesBean> {
    public ItemServiceEvaluateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, R.id.tv_staff_name, EmployeesBean::getUserName);
    }
}
