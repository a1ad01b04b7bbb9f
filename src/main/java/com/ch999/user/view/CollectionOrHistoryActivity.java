/*
 * Shared list screen: each subclass answers isCollection, and that switch picks the titles, the
 * empty text and the view-model request behind each action. Pages of PAGE_SIZE rows load when the
 * list is scrolled to the bottom, tracked by page, loaded, total and the loading flag. Results
 * arrive in the public on…Result methods. Edit mode shows a bottom bar with select-all, delete and
 * clear, and a successful delete or clear reloads from page 1.
 */
package com.ch999.user.view;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.R;
import com.ch999.user.adapter.CollectionOrHistoryAdapter;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.viewmodel.CollectionsOrHistoriesViewModel;

/**
 * The followed products (CollectionActivity) or the browsing history (HistoryActivity): a paged
 * list, add to cart from a row, remove one, and in edit mode choose rows (or all) to delete or clear
 * the whole list. The view model's request methods are named the other way round from what they ask
 * for (its loadHistories asks for the followed products, loadCollections for the browsing history),
 * so each is called here by the request it sends.
 */
public abstract class CollectionOrHistoryActivity extends BaseAACActivity<CollectionsOrHistoriesViewModel>
        implements CollectionOrHistoryAdapter.CollectionActionListener {
    /**
     * Rows per request; paging goes on while loaded is below the server's total.
     */
    private static final int PAGE_SIZE = 20;

    private MDToolbar toolbar;
    private RecyclerView recordList;
    private TextView emptyText;
    private TextView cartCountText;
    private View editBar;
    private CheckBox selectAllBox;
    private TextView deleteText;
    private CollectionOrHistoryAdapter adapter;
    private boolean editMode;
    /**
     * The 1-based page last requested. It is rolled back when a later page fails, so the next
     * scroll retries it.
     */
    private int page = 1;
    /**
     * Rows received so far, compared with total to decide whether another page exists.
     */
    private int loaded;
    private int total;
    /**
     * Set while a page request is outstanding, so repeated scroll events at the bottom don't ask
     * for the same page twice.
     */
    private boolean loading;

    /** true: the followed products; false: the browsing history. */
    protected abstract boolean isCollection();

    @Override
    public Class<CollectionsOrHistoriesViewModel> getViewModelClass() {
        return CollectionsOrHistoriesViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_or_history);
        // Views must be bound before setUp uses them, and setUp must build the adapter before
        // loadData's results arrive.
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        recordList = findViewById(R.id.rv_records);
        emptyText = findViewById(R.id.tv_empty);
        cartCountText = findViewById(R.id.tv_cart_count);
        editBar = findViewById(R.id.ll_edit_bar);
        selectAllBox = findViewById(R.id.cb_all);
        deleteText = findViewById(R.id.tv_delete);
    }

    @Override
    public void setUp() {
        toolbar.setMainTitle(isCollection() ? "我的关注" : "浏览记录");
        toolbar.setRightTitle("编辑");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                setEditMode(!editMode);
            }
        });
        adapter = new CollectionOrHistoryAdapter(this, isCollection(), this);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(adapter);
        recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) returning false means the list is at its bottom. E.g.
                // with total 45 and 40 loaded, page 3 is requested; once 45 are loaded, paging
                // stops.
                if (!view.canScrollVertically(1) && !loading && loaded < total) {
                    page++;
                    loadPage();
                }
            }
        });
        // The box's new checked state drives the adapter, then the count label follows.
        selectAllBox.setOnClickListener(v -> {
            if (selectAllBox.isChecked()) {
                adapter.selectAll();
            } else {
                adapter.deselectAll();
            }
            showSelectedCount(adapter.getSelectedCount());
        });
        deleteText.setOnClickListener(v -> deleteSelected());
        // Clears the whole list in one request; onClearResult reloads from page 1.
        findViewById(R.id.tv_clear).setOnClickListener(v -> {
            if (isCollection()) {
                viewModel.clearHistories(this);
            } else {
                viewModel.clearCollections(this);
            }
        });
        // Starts the label at 删除(0).
        showSelectedCount(0);
    }

    @Override
    public void loadData() {
        // Resets to the first page, so the result replaces the adapter's rows rather than adding
        // to them.
        page = 1;
        loadPage();
        viewModel.loadCartCount(this);
    }

    private void loadPage() {
        // Cleared in onLoadListResult on both success and failure.
        loading = true;
        if (isCollection()) {
            viewModel.loadHistories(this, page, PAGE_SIZE);
        } else {
            viewModel.loadCollections(this, page, PAGE_SIZE);
        }
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        // Leaving edit mode drops every selection, so none carry over into the next edit.
        if (!edit) {
            adapter.deselectAll();
            selectAllBox.setChecked(false);
            showSelectedCount(0);
        }
        adapter.setEditMode(edit);
        toolbar.setRightTitle(edit ? "完成" : "编辑");
        editBar.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    private void showSelectedCount(int count) {
        deleteText.setText("删除(" + count + ")");
    }

    private void deleteSelected() {
        // The selected ids come as one string, and empty means nothing is chosen.
        String ids = adapter.getSelectedIds();
        if (ids.isEmpty()) {
            ToastUtils2.showMessage(this, "请选择要删除的商品");
            return;
        }
        if (isCollection()) {
            viewModel.deleteItem(this, ids);
        } else {
            viewModel.deleteCollection(this, ids);
        }
    }

    public void onLoadListResult(BaseObserverData<CollectionsOrHistoriesData> result) {
        loading = false;
        // A failed later page undoes the scroll listener's page++, so the same page is requested
        // next time; page 1 stays at 1.
        if (!result.isSucc()) {
            if (page > 1) {
                page--;
            }
            ToastUtils2.showMessage(this, result.getMsg());
            return;
        }
        CollectionsOrHistoriesData data = result.getData();
        total = data.getTotal();
        // Page 1 replaces the rows and resets loaded. This is how a reload after delete or clear
        // drops the removed rows.
        if (page == 1) {
            adapter.setRecords(data.getRecords());
            loaded = data.getRecords().size();
        } else {
            adapter.appendRecords(data.getRecords());
            loaded += data.getRecords().size();
        }
        // Emptiness is judged on the adapter, so it covers an empty first page as well as a
        // reload. When nothing remains, the edit title is hidden and edit mode is left.
        boolean empty = adapter.getItemCount() == 0;
        emptyText.setText(isCollection() ? "还没有关注的商品" : "还没有浏览记录");
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        toolbar.getRightTitleView().setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty && editMode) {
            setEditMode(false);
        }
    }

    public void onCartCountResult(BaseObserverData<Integer> result) {
        if (result.isSucc()) {
            cartCountText.setText("购物车 " + result.getData());
            cartCountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the add-to-cart answer; a success also refreshes the cart count.
     */
    public void onCollectionOpResult(BaseObserverData<Boolean> result) {
        if (result.isSucc()) {
            ToastUtils2.showMessage(this, "已加入购物车");
            viewModel.loadCartCount(this);
        } else {
            ToastUtils2.showMessage(this, result.getMsg());
        }
    }

    /**
     * Unticks select-all and resets the count, then reloads from page 1; edit mode stays on.
     */
    public void onDeleteResult(BaseObserverData<Boolean> result) {
        if (result.isSucc()) {
            ToastUtils2.showMessage(this, "删除成功");
            selectAllBox.setChecked(false);
            showSelectedCount(0);
            page = 1;
            loadPage();
        } else {
            ToastUtils2.showMessage(this, result.getMsg());
        }
    }

    public void onClearResult(BaseObserverData<Boolean> result) {
        if (result.isSucc()) {
            page = 1;
            loadPage();
        } else {
            ToastUtils2.showMessage(this, result.getMsg());
        }
    }

    /** Type 3 (priced per day) goes to the rent cart, the others to the cart, one piece. */
    @Override
    public void onAddToCart(int productType, int ppid, String image, Point startPoint, Point endPoint) {
        if (productType == 3) {
            viewModel.removeCollection(this, ppid);
        } else {
            viewModel.addCollection(this, ppid, 1);
        }
    }

    @Override
    public void onRemove(String id) {
        if (isCollection()) {
            viewModel.deleteItem(this, id);
        } else {
            viewModel.deleteHistory(this, id);
        }
    }

    @Override
    public void onSelectionChanged(boolean checked, int selectedCount) {
        showSelectedCount(selectedCount);
        // Select-all is ticked only when every row in the adapter is selected, e.g. 20 of 20; an
        // empty list leaves it unticked.
        selectAllBox.setChecked(selectedCount > 0 && selectedCount == adapter.getItemCount());
    }
}
