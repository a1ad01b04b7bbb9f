/*
 * Shows a dialog whose seek bar positions 0 to n-1 index the list of point amounts given to
 * newInstance, labelled with the first and last amounts at its ends. newInstance stores a copy of
 * the list and the start index in the arguments, where onCreateView reads them back, so they
 * survive re-creation of the fragment. Moving the bar updates selected and the text showing the
 * amount and its money value. Confirm passes selected and items.get(selected) to the activity if
 * it is a JiFenChooseListener, then dismisses either way.
 */
package com.ch999.cart.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.cart.databinding.FragmentJifenChooseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker for how many points to use: a seek bar over the allowed amounts (enableItems).
 * Confirm hands the chosen index and amount to the host, which implements JiFenChooseListener.
 */
public class JiFenChooseFragment extends DialogFragment {
    private static final String KEY_ITEMS = "items";
    private static final String KEY_SELECTED = "selected";

    public interface JiFenChooseListener {
        void onIntegralSelected(int selectId, int selectVal);
    }

    private FragmentJifenChooseBinding binding;
    private ArrayList<Integer> items;
    private int selected;

    public static JiFenChooseFragment newInstance(List<Integer> items, int selected) {
        JiFenChooseFragment fragment = new JiFenChooseFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putIntegerArrayList accepts only that type.
        args.putIntegerArrayList(KEY_ITEMS, new ArrayList<>(items));
        args.putInt(KEY_SELECTED, selected);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentJifenChooseBinding.inflate(inflater, container, false);
        items = requireArguments().getIntegerArrayList(KEY_ITEMS);
        // Clamped into 0..size-1: a start of 7 with 5 items becomes 4, and -1 becomes 0. The list
        // must hold at least one item, or items.get(0) below throws.
        selected = Math.max(0, Math.min(requireArguments().getInt(KEY_SELECTED), items.size() - 1));
        binding.tvJifenFirst.setText(String.valueOf(items.get(0)));
        binding.tvJifenFinal.setText(String.valueOf(items.get(items.size() - 1)));
        // The maximum is the last index, so every progress value is a valid index into items.
        binding.seekBar.setMax(items.size() - 1);
        // Set before the listener is attached, so onProgressChanged does not fire; showSelected is
        // called directly for the first text.
        binding.seekBar.setProgress(selected);
        showSelected();
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                selected = progress;
                showSelected();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.ivJifenCancel.setOnClickListener(v -> dismiss());
        binding.tvJifenConfirm.setOnClickListener(v -> {
            if (getActivity() instanceof JiFenChooseListener) {
                ((JiFenChooseListener) getActivity()).onIntegralSelected(selected, items.get(selected));
            }
            dismiss();
        });
        return binding.getRoot();
    }

    private void showSelected() {
        int value = items.get(selected);
        // Integer division at 100 points per yuan, rounded down: 250 points show ¥2.
        binding.tvJifenRefresh.setText("使用" + value + "积分，抵扣¥" + value / 100);
    }
}
