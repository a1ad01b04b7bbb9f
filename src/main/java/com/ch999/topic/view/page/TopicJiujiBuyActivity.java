/*
 * Hosts TopicJiujiBuyFragment in a container built in code.
 */
package com.ch999.topic.view.page;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.topic.R;
import com.ch999.topic.view.fragment.TopicJiujiBuyFragment;

/** The Buy page's screen: it shows TopicJiujiBuyFragment, whose toolbar's back closes it. */
public class TopicJiujiBuyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the fragment manager find this container, including when it restores state.
        container.setId(R.id.topic_fragment_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy on top.
        if (savedInstanceState != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.topic_fragment_container, new TopicJiujiBuyFragment()).commit();
    }
}
