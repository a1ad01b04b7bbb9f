package com.ch999.msgcenter.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.ch999.imjiuji.controller.ConversationListController;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.model.bean.MsgTypeData;
import com.ch999.msgcenter.presenter.MsgCenterPresenter;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.CacheUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.db.model.ConversationDB;
import com.torvinor.im.IMMessage;
import com.torvinor.im.IMService;
import com.torvinor.im.PeerMessageObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab: the search entry (MsgSearch), the kinds of service messages from the backend (each opens its
 * messages, MsgCenterList with its itemType; loaded again whenever the tab is shown), then the IM conversations
 * as ConversationListController keeps them (stored and the server's list, newest first), each with its user's name
 * (its id until the info arrives), last message and unread count; an empty notice when there are none. A tap
 * marks the conversation read and opens its chat. Peer messages from the IM service reach the list while the view
 * lives. refreshData reloads the conversations.
 */
public class NewMsgCenterFragment extends BaseFragment implements BaseView, PeerMessageObserver {
    private final List<Conversation> conversations = new ArrayList<>();
    private RecyclerView listView;
    private TextView emptyView;
    private LinearLayout typesView;
    private MsgCenterPresenter presenter;
    private ConversationListController controller;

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
        controller = new ConversationListController(getContext(), this::showConversations);
        IMService.getInstance().addPeerObserver(this);
        refreshData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        IMService.getInstance().removePeerObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && presenter != null) {
            presenter.loadMsgTypes();
            refreshData();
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
        if (controller != null) {
            controller.loadConversations();
        }
    }

    private void showConversations(List<Conversation> list) {
        if (!isViewAlive()) {
            return;
        }
        conversations.clear();
        conversations.addAll(list);
        listView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A peer message, on the IM service's thread: the list takes it on the main thread. */
    @Override
    public void onPeerMessage(IMMessage msg, boolean syncing) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isViewAlive()) {
                return;
            }
            // MainActivity counts and stores each message unless a chat screen runs (isChat_run): the list then
            // reads the stored counts again; while a chat runs, the controller counts it.
            if (Boolean.TRUE.equals(CacheUtils.getInstance(getContext()).get(ChatRouteHelper.IS_CHAT_RUN_KEY))) {
                controller.onNewMessage(msg, 1);
            } else {
                controller.loadConversations();
            }
        });
    }

    @Override
    public void onPeerSecretMessage(IMMessage msg) {
    }

    @Override
    public void onPeerMessageACK(IMMessage msg) {
    }

    @Override
    public void onPeerMessageFailure(IMMessage msg) {
    }

    /** The text of the last message, else the stored preview. */
    private static String lastText(Conversation conversation) {
        Text.MsgBodyBean body = conversation.getMessage() == null ? null
                : Text.parseMsgBodyBean(conversation.getMessage().getContent());
        return body != null && body.text != null ? body.text : conversation.lastMsgContent;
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
            TextView name = holder.itemView.findViewById(R.id.tv_msg_name);
            TextView unread = holder.itemView.findViewById(R.id.tv_msg_unread);
            name.setText(conversation.getName() != null ? conversation.getName() : String.valueOf(conversation.cid));
            ((TextView) holder.itemView.findViewById(R.id.tv_msg_last)).setText(lastText(conversation));
            ImageLoader.displayImage(conversation.getAvatar(), (ImageView) holder.itemView.findViewById(R.id.iv_msg_avatar));
            unread.setText(String.valueOf(conversation.getUnreadCount()));
            unread.setVisibility(conversation.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                ConversationDB.getInstance().setNewCount(conversation.rowid, 0);
                controller.markConversationRead(conversation);
                ChatRouteHelper.openChatUrl(getContext(), "", null, conversation.cid);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
