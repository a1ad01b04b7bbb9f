/*
 * Shows the image from the "img" argument and the name from the "name" argument full size; a tap
 * anywhere pops the parent manager's back stack.
 */
package com.ch999.order.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.order.R;
import com.gardevex.mylib.utils.ImageLoader;

/** A head image shown large with its owner's name (arguments "img" and "name"); a tap goes back. */
public class BigViwesFragment extends Fragment {

    /**
     * The given bundle becomes the arguments as is, so it must carry "img" and "name".
     */
    public static BigViwesFragment newInstance(Bundle bundle) {
        BigViwesFragment fragment = new BigViwesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_big_avatar, container, false);
        ImageLoader.display(getArguments().getString("img"), (ImageView) view.findViewById(R.id.iv_big_avatar));
        ((TextView) view.findViewById(R.id.tv_big_avatar_name)).setText(getArguments().getString("name"));
        // The whole root view takes the tap. popBackStack reverts the parent fragment manager's
        // latest back-stack entry.
        view.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return view;
    }
}
