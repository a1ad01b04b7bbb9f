/*
 * Builds a topic's page from four loads started in loadData: the frame and its local location
 * through TopicFramePresenter, the topic with its comments through TopicCommPresenter, and the
 * other topics through TopicApi. Presenter answers come back to the activity's callbacks, and
 * onSucc tells them apart by the result's runtime type. Sorting and a successful post both reload
 * the comment list in the current order. A like flips only the tapped row's button, and only after
 * the server answers.
 */
package com.ch999.topic.view.page;

import android.content.Intent;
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
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.topic.R;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.model.TopicUnusualToCampData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.TopicCommPresenter;
import com.ch999.topic.persenter.TopicCommentPresenter;
import com.ch999.topic.persenter.TopicFramePresenter;
import com.gardevex.baselib.http.callback.ResponseParser;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

import okhttp3.Call;

/**
 * A topic's page (extra "tid"): its frame (picture and title), the topic and its comments, which
 * can be listed newest or hottest first, each with a like (赞, toggled), and a comment box. An empty comment
 * is not sent. Under the frame: where the topic's event takes place in the member's area and its sign-up
 * (a name and a mobile number, sent as typed: the backend checks them); under the comments, the other topics.
 */
public class TopicCommentActivity extends JiujiBaseActivity implements BaseView, TopicLocatInterface, SubmitInterFace,
        MDToolbar.OnMenuClickListener {
    public static final String SORT_NEW = "new";
    public static final String SORT_HOT = "hot";

    private String tid;
    /**
     * Current comment order; a posted comment reloads the list in it.
     */
    private String sort = SORT_NEW;
    private ImageView framePic;
    private TextView frameTitle;
    private TextView title;
    private TextView content;
    private TextView sortNew;
    private TextView sortHot;
    private LinearLayout comments;
    private EditText input;
    private TextView frameLocation;
    private EditText signupName;
    private EditText signupPhone;
    private LinearLayout topics;
    private TopicCommentPresenter commentPresenter;
    private TopicFramePresenter framePresenter;
    private final topicbase.TopicApi api = new topicbase.TopicApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_comment);
        tid = getIntent().getStringExtra("tid");
        // Order matters: setUp attaches listeners to the views found here, and loadData uses the
        // presenters that setUp creates.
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
        frameLocation = findViewById(R.id.tv_frame_location);
        signupName = findViewById(R.id.et_signup_name);
        signupPhone = findViewById(R.id.et_signup_phone);
        topics = findViewById(R.id.ll_topics);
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
        // The activity is passed in three times, and the frame answers come back through its
        // callbacks: onSucc for the frame, succs and fail for the location, isSucc and isFail for
        // the sign-up.
        framePresenter = new TopicFramePresenter(this, this, this);
        findViewById(R.id.btn_signup).setOnClickListener(v -> signUp());
    }

    @Override
    public void loadData() {
        framePresenter.loadFrame(this, tid);
        // The city id from the member's stored info, as a string, selects the location shown under
        // the frame.
        framePresenter.loadFrameLocation(this, tid, String.valueOf(BaseInfo.getInstance(this).getInfo().getCityId()));
        new TopicCommPresenter(this).loadTopicComm(this, tid);
        // Other topics: a successful answer fills the topics list, and an error is shown as a
        // toast through onFail.
        api.w(this, 1, new JsonCallback<TopicUnusualToCampData>(this, new ResponseParser()) {
            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                showTopics(((TopicUnusualToCampData) o).getList());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }
        });
    }

    /**
     * Only one of the two sort buttons is shown selected. The stored order is reused when a post
     * reloads the list.
     */
    private void sortBy(String sort) {
        this.sort = sort;
        sortNew.setSelected(SORT_NEW.equals(sort));
        sortHot.setSelected(SORT_HOT.equals(sort));
        commentPresenter.loadComments(this, tid, sort);
    }

    private void send() {
        // Trimmed first, so a comment of only spaces counts as empty and is refused with a toast.
        String text = input.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            ToastUtils2.show(this, getString(R.string.topic_comment_empty));
            return;
        }
        commentPresenter.submitComment(this, tid, text);
    }

    private void signUp() {
        // Both fields are trimmed before sending.
        framePresenter.submitFrame(this, tid, signupName.getText().toString().trim(), signupPhone.getText().toString().trim());
    }

    /** The sign-up's answer. */
    @Override
    public void isSucc(Object o) {
        ToastUtils2.show(this, String.valueOf(o));
    }

    @Override
    public void isFail(String msg) {
        onFail(msg);
    }

    /** Where the event takes place in the member's area. */
    @Override
    public void succs(Object o) {
        frameLocation.setText(String.valueOf(o));
    }

    @Override
    public void fail(String msg) {
        onFail(msg);
    }

    /** Likes a comment, or takes the like back (the same request toggles it). */
    private void praise(TopicCommData.CommentEntity comment, TextView praise) {
        // The like toggles only on success: the row's button flips its selected state and its text
        // follows. On error the button stays as it was and the message is shown as a toast.
        api.g(this, tid, String.valueOf(comment.getId()), new JsonCallback<String>(this, new ResponseParser()) {
            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                praise.setSelected(!praise.isSelected());
                praise.setText(praise.isSelected() ? R.string.topic_praised : R.string.topic_praise);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }
        });
    }

    /**
     * Clears before adding so that a repeated load does not duplicate rows; a null list leaves the
     * section empty.
     */
    private void showTopics(List<TopicCommData.TopicEntity> list) {
        topics.removeAllViews();
        if (list == null) return;
        for (TopicCommData.TopicEntity topic : list) {
            TextView row = new TextView(this);
            // Padding is in raw pixels, 16 above and below each title.
            row.setPadding(0, 16, 0, 16);
            row.setText(topic.getTitle());
            // A tap opens a new copy of this screen for that topic, stacked over this one.
            row.setOnClickListener(v -> startActivity(new Intent(this, TopicCommentActivity.class)
                    .putExtra("tid", String.valueOf(topic.getId()))));
            topics.addView(row);
        }
    }

    @Override
    public void onSucc(Object result) {
        // The answer's type decides what it is. FrameData is the frame, TopicCommData is the topic
        // with its comments, a CommentEntity is a just-posted comment, and a String is a comment
        // list as JSON.
        if (result instanceof FrameData) {
            FrameData frame = (FrameData) result;
            frameTitle.setText(frame.getTitle());
            ImageLoader.displayImage(frame.getPic(), framePic);
        } else if (result instanceof TopicCommData) {
            TopicCommData data = (TopicCommData) result;
            // Without a topic, the title and content keep their previous text, but the comments
            // are still shown.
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
            // The String is parsed with fastjson as a JSON array of CommentEntity and replaces the
            // shown list.
            showComments(JSON.parseArray((String) result, TopicCommData.CommentEntity.class));
        }
    }

    /**
     * Replaces all rows each time; a null list leaves the section empty.
     */
    private void showComments(List<TopicCommData.CommentEntity> list) {
        comments.removeAllViews();
        if (list == null) return;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (TopicCommData.CommentEntity comment : list) {
            // Inflated against the container to get its layout params, but not attached; addView
            // below attaches it.
            View row = inflater.inflate(R.layout.topic_item_comment, comments, false);
            ((TextView) row.findViewById(R.id.tv_user)).setText(comment.getUsernike());
            ((TextView) row.findViewById(R.id.tv_comment)).setText(comment.getComment());
            ((TextView) row.findViewById(R.id.tv_time)).setText(comment.getDtime());
            TextView praise = row.findViewById(R.id.tv_praise);
            // Each listener captures its own comment and button, so a like changes only that row.
            praise.setOnClickListener(v -> praise(comment, praise));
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
