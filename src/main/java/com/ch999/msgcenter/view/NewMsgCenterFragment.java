package com.ch999.msgcenter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.msgcenter.R;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.model.ConversationDB;

import java.util.ArrayList;
import java.util.List;

import cache.SharedCache;

/**
 * The message tab: the stored conversations, each named by its cached user (its id until the info
 * is cached) with its unread count; an empty notice when there are none. refreshData reloads them.
 */
public class NewMsgCenterFragment extends BaseFragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private RecyclerView listView;
    private TextView emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_msg_center, container, false);
        listView = rootView.findViewById(R.id.msg_center_list);
        emptyView = rootView.findViewById(R.id.msg_center_empty);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new ConversationAdapter());
        refreshData();
        return rootView;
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
