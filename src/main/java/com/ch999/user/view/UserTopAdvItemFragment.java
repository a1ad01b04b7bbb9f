/*
 * Loads one ad page from an item stored in the fragment arguments, so a page the system rebuilds
 * shows the same item. newInstance serializes the item under ARG_ITEM, and onCreateView reads it
 * back. onCreateView then loads both images, sets the title and description with their optional
 * colours, and puts a click listener on the whole page that routes to the item's link. If no item
 * is found, the inflated layout is returned without content or listener.
 */
package com.ch999.user.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

/** One page of the user centre's head ad strip: image, coloured title and description; a tap opens the link. */
public class UserTopAdvItemFragment extends Fragment {
    /**
     * Bundle key shared by newInstance and onCreateView; both must use the same key for the item
     * to come back.
     */
    private static final String ARG_ITEM = "item";

    /**
     * Create pages through this factory instead of the constructor, because only the arguments
     * Bundle is kept when the fragment is recreated.
     */
    public static UserTopAdvItemFragment newInstance(NewUserCenterData.HeadAdvertisingBean.ItemsBean item) {
        UserTopAdvItemFragment fragment = new UserTopAdvItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_top_adv, container, false);
        // A fragment with no arguments, or with arguments that lack the item, takes the early
        // return below and shows the bare layout.
        NewUserCenterData.HeadAdvertisingBean.ItemsBean item = getArguments() == null ? null
                : (NewUserCenterData.HeadAdvertisingBean.ItemsBean) getArguments().getSerializable(ARG_ITEM);
        if (item == null) {
            return view;
        }
        ImageLoader.load(item.getImage(), (ImageView) view.findViewById(R.id.iv_top_adv_image));
        ImageLoader.load(item.getDesImg(), (ImageView) view.findViewById(R.id.iv_top_adv_des_img));
        TextView titleView = view.findViewById(R.id.tv_top_adv_title);
        TextView desView = view.findViewById(R.id.tv_top_adv_des);
        // A missing title or description attribute leaves that TextView with the layout's own text
        // and colour.
        if (item.getTitleAttribute() != null) {
            setColoredText(titleView, item.getTitleAttribute().getContent(), item.getTitleAttribute().getColor());
        }
        if (item.getDesAttribute() != null) {
            setColoredText(desView, item.getDesAttribute().getContent(), item.getDesAttribute().getColor());
        }
        // The link is read when the page is tapped; a null or empty link makes the tap do nothing.
        view.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getLink())) {
                new Router.RouterBuilder().url(item.getLink()).context(getContext()).go();
            }
        });
        return view;
    }

    /**
     * A null or empty colour keeps the view's current text colour; any other value goes to
     * Color.parseColor, which accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on anything it cannot parse.
     */
    private static void setColoredText(TextView view, String content, String color) {
        view.setText(content);
        if (!TextUtils.isEmpty(color)) {
            view.setTextColor(Color.parseColor(color));
        }
    }
}
