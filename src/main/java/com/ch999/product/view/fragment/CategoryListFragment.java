/*
 * Shows the sub-list of one product category, which arrives as a serialized argument. Vertical
 * over-scroll past the list's edges makes the parent ProductCategoryFragment move to the previous
 * or next category. For productType 1 the fragment fetches a special-sale payload and switches the
 * RecyclerView to CategorySpecialSaleAdapter. Otherwise bindCategory turns the children into typed
 * rows for SubListAdapter, showing hot-sale rows as placeholders until loadHotSale replaces them.
 * The network callbacks check for null the view fields that onDestroyView clears.
 */
package com.ch999.product.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.LoadingDialog;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.R;
import com.ch999.product.adapter.CategorySpecialSaleAdapter;
import com.ch999.product.adapter.SubListAdapter;
import com.ch999.product.data.CategoryListStyleBean;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.ch999.product.data.SpecialSale;
import com.ch999.product.presenter.ProductHotSalePresenter;
import com.ch999.product.widget.OverScrolledVerticalRecyclerParent;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class CategoryListFragment extends BaseFragment {
    private Context context;
    private RecyclerView subRecyclerView;
    private OverScrolledVerticalRecyclerParent overScrollParent;
    private LoadingLayout loadingLayout;
    private SubListAdapter subListAdapter;
    private CategorySpecialSaleAdapter specialSaleAdapter;
    private ProductHotSalePresenter categoryPresenter;
    private LoadingDialog loadingDialog;

    /**
     * Set only by newInstance and not stored in the arguments, so a fragment re-created by the
     * system has null here.
     */
    public Long randomId;
    private ProductCategoryEntity category;

    /**
     * Replaces each hot-sale placeholder row with the fetched product whose categoryDiyId matches,
     * taking the first match. Rows without a match stay as they are. A null or empty result, or an
     * error, leaves every row unchanged.
     */
    private void loadHotSale(int id, String title) {
        if (categoryPresenter == null) {
            categoryPresenter = new ProductHotSalePresenter();
        }
        categoryPresenter.loadHotProducts(mContext, "" + id, title, new JsonCallback<List<ProductCategoryHotSaleEntity>>(mContext, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, @Nullable String err, @Nullable String message, int len) {
                List<ProductCategoryHotSaleEntity> products = (List<ProductCategoryHotSaleEntity>) data;
                if (products == null || products.size() == 0) {
                    return;
                }
                // The adapter's own list is edited in place and then set back so the display
                // refreshes.
                ArrayList<CategoryListStyleBean> stylebeans = subListAdapter.getList();
                for (CategoryListStyleBean bean : stylebeans) {
                    if (bean.getObject() instanceof ProductCategoryHotSaleEntity) {
                        ProductCategoryHotSaleEntity origin = (ProductCategoryHotSaleEntity) bean.getObject();
                        for (ProductCategoryHotSaleEntity hot : products) {
                            if (hot.getCategoryDiyId() == origin.getCategoryDiyId()) {
                                bean.setObject(hot);
                                break;
                            }
                        }
                    }

                }
                subListAdapter.setList(stylebeans);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {

            }
        });
    }

    public static Fragment newInstance(ProductCategoryEntity entity) {
        Bundle args = new Bundle();
        // The key "entity" must match the one read in loadCategoryFromArgs.
        args.putSerializable("entity", entity);
        Fragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        CategoryListFragment fragment1 = (CategoryListFragment) fragment;
        fragment1.randomId = new Random().nextLong();
        return fragment;
    }

    private void loadCategoryFromArgs() {
        // A missing entity shows loading layer 1. productType 1 goes to the special-sale request,
        // and any other type is bound directly.
        category = (ProductCategoryEntity) getArguments().getSerializable("entity");
        if (category == null) {
            loadingLayout.setDisplayViewLayer(1);
        } else if (category.getProductType() == 1) {
            loadSpecialSale();
        } else {
            bindCategory(category);
        }
    }

    private void initViews(View view) {
        context = getActivity();
        subRecyclerView = view.findViewById(R.id.product_category_sub_list);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingLayout.prepare();
        overScrollParent = view.findViewById(R.id.over_scrolled_layout);
        subListAdapter = new SubListAdapter(mContext, subRecyclerView);
        subRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        subRecyclerView.setAdapter(subListAdapter);

        // Over-scroll distance is capped at 20% of screen height, for example 384 px on a 1920 px
        // tall screen. An over-scroll of 20 dp triggers a category switch.
        overScrollParent.setOverScrollThreshold((float) (context.getResources().getDisplayMetrics().heightPixels * 0.2));//滑动距离限制
        overScrollParent.setTriggerThreshold(DensityUtils.dip2px(context, 20.0F));
        overScrollParent.setListener(new OverScrolledVerticalRecyclerParent.ScrollListener() {

            // Direction 0 selects the previous category and any other direction selects the next.
            // The parent fragment must be a ProductCategoryFragment, or the cast fails.
            @Override
            public void onOverScroll(int direction, float offset) {
                //滑动完成后的事件
                if (direction == 0) {
                    ((ProductCategoryFragment) getParentFragment()).selectPrevious();
                } else {
                    ((ProductCategoryFragment) getParentFragment()).selectNext();
                }
            }
        });

    }

    /**
     * Style "3" children become hot-sale placeholder rows of type 1, and style "4" children become
     * type 2. Other children become type 0 only when they have children of their own; the rest are
     * dropped.
     */
    public void bindCategory(ProductCategoryEntity category) {
        loadingLayout.setDisplayViewLayer(4);
        subListAdapter.setCategory(category);
        ArrayList<CategoryListStyleBean> styleBeans = new ArrayList<>();
        boolean hasHot = false;

        for (ProductCategoryEntity.ProductChildEntity entity : category.getChildren()) {
            if ("3".equals(entity.getStyle())) {
                styleBeans.add(new CategoryListStyleBean(1, new ProductCategoryHotSaleEntity(entity.getId(), true)));
                hasHot = true;
            } else if ("4".equals(entity.getStyle())) {
                styleBeans.add(new CategoryListStyleBean(2, entity));
            } else if (!entity.getChildren().isEmpty()) {
                styleBeans.add(new CategoryListStyleBean(0, entity));
            }
        }
        // One hot-sale request covers the whole category, however many style "3" children it has.
        if (hasHot) {
            loadHotSale(category.getId(), category.getTitle());
        }
        subListAdapter.setList(styleBeans);
        // Scrolls back to the top so a newly bound category starts at its first row.
        subRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categorylist, container, false);
        initViews(view);
        loadCategoryFromArgs();
        return view;
    }

    /**
     * Clears the listener and drops the view references. The async callbacks below check these
     * fields for null because a reply can arrive after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        overScrollParent.clearListener();
        overScrollParent = null;
        subRecyclerView = null;
        loadingLayout = null;
    }

    /**
     * With nothing shown yet, loading layer 0 covers the page. With existing items the content
     * stays on layer 4 and a dialog appears over it. On success the adapter is created or updated
     * and set on the list, replacing subListAdapter; on error layer 2 is shown.
     */
    public void loadSpecialSale() {
        if (this.categoryPresenter == null) {
            this.categoryPresenter = new ProductHotSalePresenter();
        }
        if (this.specialSaleAdapter == null || this.specialSaleAdapter.getItems().isEmpty()) {
            loadingLayout.setDisplayViewLayer(0);
        } else {
            loadingLayout.setDisplayViewLayer(4);
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        }

        categoryPresenter.loadSpecialSale(context, new JsonCallback<SpecialSale>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                if (loadingLayout != null) {
                    loadingLayout.setDisplayViewLayer(2);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSucc(@NotNull Object data, @org.jetbrains.annotations.Nullable String err, @org.jetbrains.annotations.Nullable String message, int len) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (loadingLayout != null) {
                    loadingLayout.setDisplayViewLayer(4);
                }
                final SpecialSale sale = (SpecialSale) data;
                if (specialSaleAdapter == null) {
                    // Built with the context field, which initViews sets from getActivity.
                    specialSaleAdapter = new CategorySpecialSaleAdapter(CategoryListFragment.this.context, sale);
                } else {
                    specialSaleAdapter.setSpecialSale(sale);
                }
                if (subRecyclerView != null) {
                    subRecyclerView.setAdapter(specialSaleAdapter);
                }

            }
        });
    }
}
