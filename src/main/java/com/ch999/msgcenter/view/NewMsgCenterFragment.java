package com.ch999.msgcenter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.model.bean.MsgTypeData;
import com.ch999.msgcenter.presenter.MsgCenterPresenter;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.model.ConversationDB;

import java.util.ArrayList;
import java.util.List;

import cache.SharedCache;

/**
 * The message tab: the search entry (MsgSearch), the kinds of service messages from the backend (each opens its
 * messages, MsgCenterList with its itemType; loaded again whenever the tab is shown), then the stored
 * conversations, each named by its cached user (its id until the info is cached) with its unread count; an empty
 * notice when there are none. refreshData reloads the conversations.
 */
public class NewMsgCenterFragment extends BaseFragment implements BaseView {
    private final List<Conversation> conversations = new ArrayList<>();
    private RecyclerView listView;
    private TextView emptyView;
    private LinearLayout typesView;
    private MsgCenterPresenter presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_msg_center, container, false);
        listView = rootView.findViewById(R.id.msg_center_list);
        emptyView = rootView.findViewById(R.id.msg_center_empty);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new ConversationAdapter());
        typesView = rootView.findViewById(R.id.msg_center_types);
        rootView.findViewById(R.id.msg_center_search).setOnClickListener(v ->
                new Router.RouterBuilder().setUrl("MsgSearch").setContext(getContext()).go());
        presenter = new MsgCenterPresenter(getContext(), this);
        presenter.loadMsgTypes();
        refreshData();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && presenter != null) {
            presenter.loadMsgTypes();
        }
    }

    /** The kinds of service messages: a row each, opening that kind's messages with its name and avatar. */
    @Override
    public void onSucc(Object result) {
        if (!isViewAlive()) {
            return;
        }
        typesView.removeAllViews();
        for (MsgTypeData type : (List<MsgTypeData>) result) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_type, typesView, false);
            ((TextView) row.findViewById(R.id.tv_msg_type_name)).setText(type.getName());
            ((TextView) row.findViewById(R.id.tv_msg_type_content)).setText(type.getContent());
            TextView unread = row.findViewById(R.id.tv_msg_type_unread);
            unread.setText(String.valueOf(type.getUnread()));
            unread.setVisibility(type.getUnread() > 0 ? View.VISIBLE : View.GONE);
            ImageLoader.displayImage(type.getAvatar(), (ImageView) row.findViewById(R.id.msg_type_avatar));
            row.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("itemName", type.getName());
                bundle.putString("avatar", type.getAvatar());
                new Router.RouterBuilder()
                        .setUrl("MsgCenterList?itemType=" + type.getItemType() + "&noDisturb=" + type.isNoDisturb())
                        .setBundle(bundle)
                        .setContext(getContext())
                        .go();
            });
            typesView.addView(row);
        }
    }

    @Override
    public void onFail(String msg) {
        if (isViewAlive()) {
            ToastUtils2.showMessage(getContext(), msg);
        }
    }

    @Override
    public void refreshData() {
        if (listView == null) {
            return;
        }
        conversations.clear();
        conversations.addAll(ConversationDB.getInstance().getConversations());
        listView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_new_msg_center, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Conversation conversation = conversations.get(position);
            IMUserInfo user = SharedCache.getInstance().getUserInfo(conversation.cid, "");
            TextView name = holder.itemView.findViewById(R.id.tv_msg_name);
            TextView unread = holder.itemView.findViewById(R.id.tv_msg_unread);
            name.setText(user != null ? user.getUsername() : String.valueOf(conversation.cid));
            unread.setText(String.valueOf(conversation.getUnreadCount()));
            unread.setVisibility(conversation.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
