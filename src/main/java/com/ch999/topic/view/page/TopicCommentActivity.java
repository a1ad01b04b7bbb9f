package com.ch999.topic.view.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.topic.R;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.persenter.TopicCommPresenter;
import com.ch999.topic.persenter.TopicCommentPresenter;
import com.ch999.topic.persenter.TopicFramePresenter;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

/**
 * A topic's page (extra "tid"): its frame (picture and title), the topic and its comments, which
 * can be listed newest or hottest first, and a comment box. An empty comment is not sent.
 */
public class TopicCommentActivity extends JiujiBaseActivity implements BaseView, MDToolbar.OnMenuClickListener {
    public static final String SORT_NEW = "new";
    public static final String SORT_HOT = "hot";

    private String tid;
    private String sort = SORT_NEW;
    private ImageView framePic;
    private TextView frameTitle;
    private TextView title;
    private TextView content;
    private TextView sortNew;
    private TextView sortHot;
    private LinearLayout comments;
    private EditText input;
    private TopicCommentPresenter commentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_comment);
        tid = getIntent().getStringExtra("tid");
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        framePic = findViewById(R.id.iv_frame);
        frameTitle = findViewById(R.id.tv_frame_title);
        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        sortNew = findViewById(R.id.tv_sort_new);
        sortHot = findViewById(R.id.tv_sort_hot);
        comments = findViewById(R.id.ll_comments);
        input = findViewById(R.id.et_comment);
    }

    @Override
    public void setUp() {
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setBackTitle("");
        toolbar.setMainTitle(getString(R.string.topic_comment_title));
        toolbar.setOnMenuClickListener(this);
        commentPresenter = new TopicCommentPresenter(this);
        sortNew.setOnClickListener(v -> sortBy(SORT_NEW));
        sortHot.setOnClickListener(v -> sortBy(SORT_HOT));
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
    }

    @Override
    public void loadData() {
        new TopicFramePresenter((BaseView) this).loadFrame(this, tid);
        new TopicCommPresenter(this).loadTopicComm(this, tid);
    }

    private void sortBy(String sort) {
        this.sort = sort;
        sortNew.setSelected(SORT_NEW.equals(sort));
        sortHot.setSelected(SORT_HOT.equals(sort));
        commentPresenter.loadComments(this, tid, sort);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            ToastUtils2.show(this, getString(R.string.topic_comment_empty));
            return;
        }
        commentPresenter.submitComment(this, tid, text);
    }

    @Override
    public void onSucc(Object result) {
        if (result instanceof FrameData) {
            FrameData frame = (FrameData) result;
            frameTitle.setText(frame.getTitle());
            ImageLoader.displayImage(frame.getPic(), framePic);
        } else if (result instanceof TopicCommData) {
            TopicCommData data = (TopicCommData) result;
            if (data.getTopic() != null) {
                title.setText(data.getTopic().getTitle());
                content.setText(data.getTopic().getContent());
            }
            showComments(data.getComments());
        } else if (result instanceof TopicCommData.CommentEntity) {
            // posted: the box empties and the list reloads in the chosen order
            input.setText("");
            commentPresenter.loadComments(this, tid, sort);
        } else if (result instanceof String) {
            showComments(JSON.parseArray((String) result, TopicCommData.CommentEntity.class));
        }
    }

    private void showComments(List<TopicCommData.CommentEntity> list) {
        comments.removeAllViews();
        if (list == null) return;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (TopicCommData.CommentEntity comment : list) {
            View row = inflater.inflate(R.layout.topic_item_comment, comments, false);
            ((TextView) row.findViewById(R.id.tv_user)).setText(comment.getUsernike());
            ((TextView) row.findViewById(R.id.tv_comment)).setText(comment.getComment());
            ((TextView) row.findViewById(R.id.tv_time)).setText(comment.getDtime());
            comments.addView(row);
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
