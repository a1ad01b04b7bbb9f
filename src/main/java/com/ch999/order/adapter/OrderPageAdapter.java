/*
 * Serves a fixed list of order fragments to a pager and gets page titles from NewMyOrderData.
 * instantiateItem gathers fragment adds into one transaction, and finishUpdate commits it at once
 * and resets it for the next round.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.baseres.BaseFragment;
import com.ch999.jiujibase.adapter.SpeciallyFragmentPagerAdapter;
import com.ch999.order.fragment.MyOrderFragment;
import com.ch999.order.model.bean.NewMyOrderData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderPageAdapter extends SpeciallyFragmentPagerAdapter {

    private NewMyOrderData orderData;
    private final Context context;
    /**
     * Chooses whether titles come from the label types or from the tabs.
     */
    private boolean useLabelTypes;
    /**
     * Open transaction for the current pager update; it is null between updates.
     */
    private FragmentTransaction transaction = null;
    private final List<MyOrderFragment> fragments;
    private final FragmentManager fragmentManager;


    public OrderPageAdapter(Context context,
                            FragmentManager fm, NewMyOrderData orderData,
                            boolean useLabelTypes,
                            List<MyOrderFragment> fragments) {
        super(fm);
        this.context = context;
        this.orderData = orderData;
        this.useLabelTypes = useLabelTypes;
        this.fragments = fragments;
        fragmentManager = fm;
    }

    @NotNull
    @Override
    public BaseFragment getItem(int position) {
        // Returns the prepared fragment instead of making a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments!=null?fragments.size():0;
    }

    /**
     * Swaps the data the titles are read from and tells the pager to refresh.
     */
    public void setOrderData(NewMyOrderData orderData){
        this.orderData = orderData;
        notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(@NotNull ViewGroup container) {
        if (transaction != null) {
            // Commits at once, even after state is saved, then clears the field so the next
            // instantiateItem opens a new transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A single page gets an empty title.
        if (fragments.size() == 1) {
            return "";
        }
        // The chosen list must have an entry at every fragment position.
        return useLabelTypes ? orderData.getLabelTypes().get(position).getLabel() : orderData.getTabs().get(position).getTabText();
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        if (transaction == null) {
            // Opened lazily, so all adds in one update share a single transaction.
            transaction = fragmentManager.beginTransaction();
        }

        transaction.add(container.getId(), fragments.get(position));
        return fragments.get(position);
    }

}
