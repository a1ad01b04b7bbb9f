/*
 * Draws the member's bank cards as rows built by hand inside a LinearLayout and works through a
 * presenter to load and delete them. onCreateView inflates the page and creates the presenter; the
 * presenter field is filled only through setPresenter, so onResume relies on that call having
 * happened by then. showBankCards replaces the local copy, and refreshView redraws every row from
 * it. A delete remembers the card's id, and showDeleteResult drops that card locally rather than
 * fetching the list again.
 */
package com.ch999.finance.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.activity.BankCardBindActivity;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.finance.presenter.BankCardPresenter;
import com.gardevex.mylib.Routers.Router;

import java.util.ArrayList;
import java.util.List;

import app.baitiao.BankCardListRequest;
import finance.contract.BankCardListContract;

/**
 * The member's bank cards (shown by BankCardActivity): one row per card, which opens its management
 * ("bankCardManage" with "cardId"), with 删除 deleting it; the add row opens the bind form, which binds the card
 * itself. The list is fetched each time the page shows, so a card bound or changed meanwhile appears.
 */
public class MyBankCardFragment extends Fragment implements BankCardListContract.View2 {
    /**
     * Set only through setPresenter; onResume, onDestroyView and the click handlers use it without
     * a null check.
     */
    private BankCardListContract.Presenter presenter;
    /**
     * Local copy of the last list shown. It is final and cleared rather than replaced, so
     * refreshView always reads this same list.
     */
    private final List<BankCardEntity> cards = new ArrayList<>();
    private LinearLayout list;
    /**
     * Id of the card whose delete was requested last; showDeleteResult removes the cards with this
     * id.
     */
    private String deleting;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_finance_bankcard, container, false);
        list = root.findViewById(R.id.bankcard_list);
        root.findViewById(R.id.bankcard_add).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), BankCardBindActivity.class)));
        new BankCardPresenter(this, new BankCardListRequest());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.requestBankCards(requireContext());
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    private void open(String route, Bundle bundle) {
        new Router.RouterBuilder().setUrl(route).setBundle(bundle).setContext(requireActivity()).start();
    }

    private void refreshView() {
        // Clears every row first, so each call rebuilds the list from cards and never duplicates a
        // row.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (BankCardEntity card : cards) {
            View row = inflater.inflate(R.layout.item_finance_bankcard, list, false);
            ((TextView) row.findViewById(R.id.bankcard_bank)).setText(card.getBankName() + " " + card.getCardType());
            ((TextView) row.findViewById(R.id.bankcard_no)).setText(card.getCardNo());
            row.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("cardId", card.getId());
                open("bankCardManage", bundle);
            });
            row.findViewById(R.id.bankcard_delete).setOnClickListener(v -> {
                // Remembered before the request so showDeleteResult knows which card to drop; the
                // result string itself is not used.
                deleting = card.getId();
                presenter.requestDeleteCard(requireContext(), card.getId());
            });
            list.addView(row);
        }
    }

    @Override
    public void setPresenter(BankCardListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** Left empty, as PayPasswordActivity leaves it: the presenters call hideLoading before a request and showLoading after. */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showMessage(requireContext(), msg);
    }

    @Override
    public void showBankCards(List<BankCardEntity> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        refreshView();
    }

    /** The card asked to be deleted leaves the list. */
    @Override
    public void showDeleteResult(String result) {
        // Walks backwards so that remove(i) does not shift the indexes still to be visited. For
        // example, with ids [a, b, b] and deleting b, i=2 and then i=1 both remove, leaving [a].
        for (int i = cards.size() - 1; i >= 0; i--) {
            if (cards.get(i).getId().equals(deleting)) cards.remove(i);
        }
        refreshView();
        ToastUtils2.showMessage(requireContext(), getString(R.string.finance_bankcard_deleted));
    }

    @Override
    public void showAddResult(String message) {
        ToastUtils2.showMessage(requireContext(), message);
        // Fetches the list again instead of adding locally, since the result carries only a
        // message, not the new card.
        presenter.requestBankCards(requireContext());
    }
}
