/*
 * Shows one section of an activity, passed as a serializable IndexEntity under "data": a banner
 * image, a sort spinner and a two-column product grid, with a share action in the toolbar.
 * onCreate binds the views and reads the entry, then setUp fills the toolbar, sizes the banner and
 * wires up the spinner and adapter. Picking a sort option reorders the entry's product list in
 * place and asks the adapter to redraw.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicActNextAdapter;
import com.ch999.topic.model.TopicActDetailsData;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.Collections;
import java.util.Comparator;

public class TopicActNextActivity extends JiujiBaseActivity implements AdapterView.OnItemSelectedListener, MDToolbar.OnMenuClickListener {

    private Context context;
    private MDToolbar toolbar;
    private ImageView picView;
    private Spinner sortSpinner;
    private RecyclerView recyclerView;
    private TopicActDetailsData.IndexEntity indexEntry;
    private GridLayoutManager layoutManager;
    private TopicActNextAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_act_next);
        findViewById();
        setUp();
    }

    /**
     * Toolbar menu action: builds a share page address from the entry id, packs it into ShareData
     * under "data", and opens the share screen sliding up from the bottom.
     */
    @Override
    public void share() {
        String url = "https://m.shop.example/themeActivity/detail.aspx?actid=" + indexEntry.getId();
        Intent intent = new Intent(context, MyShareActivity.class);
        Bundle bundle = new Bundle();
        ShareData shareData = new ShareData("分享", 3);
        shareData.setTitle("分享");
        shareData.setUrl(url);
        bundle.putSerializable("data", shareData);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Override
    public void findViewById() {
        // Must run before setUp, because it reads the entry that setUp uses for the title, the
        // banner and the adapter.
        context = this;
        toolbar = (MDToolbar) findViewById(R.id.toolbar);
        picView = (ImageView) findViewById(R.id.iv_pic);
        sortSpinner = (Spinner) findViewById(R.id.spinner);
        recyclerView = (RecyclerView) findViewById(R.id.act_next_recycle);
        indexEntry = (TopicActDetailsData.IndexEntity) getIntent().getSerializableExtra("data");

    }

    @Override
    public void setUp() {
        recyclerView.setNestedScrollingEnabled(false);

        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setBackTitle("");
        toolbar.setMainTitle(indexEntry.getName());

        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setRightTitle("分享");
        toolbar.setRightTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setOnMenuClickListener(this);

        // The banner spans the full screen width and is half as tall; for example, 1080 px wide
        // gives 540 px tall.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (width, width / 2);
        picView.setLayoutParams(layoutParams);
        ImageLoader.displayImage(indexEntry.getDetailpic(), picView);


        // The selected position in the act_spinner array chooses the sort in onItemSelected.
        String[] spinner = context.getResources().getStringArray(R.array.act_spinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner, spinner);
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        sortSpinner.setAdapter(spinnerAdapter);
        sortSpinner.setOnItemSelectedListener(this);

        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TopicActNextAdapter(indexEntry, context);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 sorts by id ascending, position 1 sorts by the bean's natural order and then
        // reverses it, and position 2 keeps the natural order ascending. Any other position leaves
        // the list unchanged.
        switch (i) {
            case 0:
                Collections.sort(indexEntry.getProductList(), new Comparator<TopicActDetailsData.IndexEntity.ProductListBean>() {
                    @Override
                    public int compare(TopicActDetailsData.IndexEntity.ProductListBean object1, TopicActDetailsData.IndexEntity.ProductListBean object2) {
                        // Ids are compared rather than subtracted, so large ids cannot overflow
                        // the result.
                        if (object1.getId() > object2.getId()) {
                            return 1;
                        } else if (object1.getId() < object2.getId()) {
                            return -1;
                        }
                        return 0;
                    }
                });
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // Sorting and then reversing gives the natural order descending; for example,
                // values 1, 3, 2 become 3, 2, 1.
                Collections.sort(indexEntry.getProductList());
                Collections.reverse(indexEntry.getProductList());
                adapter.notifyDataSetChanged();
                break;
            case 2:
                Collections.sort(indexEntry.getProductList());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onRetry() {

    }
}
