package com.ch999.product.common;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose subclasses name a layout per view type and bind one item at a time. The
 * module's subclasses override the hooks under different names; each hook's default hands over to
 * the next name of the same hook, so whichever one a subclass overrides is the one that runs.
 * Layout hooks run once, before the first view is made.
 */
public abstract class RecyclerViewAdapterCommon<T> extends RecyclerView.Adapter<RecyclerViewHolderCommon> {
    private final SparseIntArray layouts = new SparseIntArray();
    private boolean layoutsReady;
    private ArrayList<T> data = new ArrayList<>();
    /** 3 list, 4 grid; switchLayoutType flips between them. */
    private int layoutMode = 3;
    /** Items shown at most; below 0 shows all. */
    private int displayCount = -1;
    private RecyclerView recyclerView;

    public RecyclerViewAdapterCommon() {
    }

    /** Starts with these items (the list itself is kept, as setData does). */
    public RecyclerViewAdapterCommon(ArrayList<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** A multi-type subclass names its count of view types; a RecyclerView needs none, so nothing is kept. */
    protected void setViewTypeCount(int viewTypeCount) {
    }

    public void setData(ArrayList<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setList(List<T> list) {
        setData(list == null || list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list));
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
        notifyDataSetChanged();
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getLayoutType() {
        return layoutMode;
    }

    public void switchLayoutType() {
        layoutMode = layoutMode == 3 ? 4 : 3;
    }

    /** Gives the attached list a new layout manager. */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public ArrayList<T> getDataList() {
        return data;
    }

    @Override
    public int getItemCount() {
        return displayCount < 0 ? data.size() : Math.min(displayCount, data.size());
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    protected int getViewType(int position) {
        return 0;
    }

    /** The layout of view type 0. */
    protected void setItemLayout(int layoutId) {
        addLayout(0, layoutId);
    }

    protected void setLayout(int layoutId) {
        setItemLayout(layoutId);
    }

    protected void setLayoutId(int layoutId) {
        setItemLayout(layoutId);
    }

    protected void setLayoutRes(int layoutId) {
        setItemLayout(layoutId);
    }

    protected void addLayout(int viewType, int layoutId) {
        layouts.put(viewType, layoutId);
    }

    protected void initLayout() {
        initItemLayout();
    }

    protected void initItemLayout() {
        bindLayout();
    }

    protected void bindLayout() {
        registerLayouts();
    }

    protected void registerLayouts() {
    }

    @NonNull
    @Override
    public RecyclerViewHolderCommon onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (!layoutsReady) {
            layoutsReady = true;
            initLayout();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new RecyclerViewHolderCommon(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderCommon holder, int position) {
        T item = data.get(position);
        bindData(holder, item, position);
        bindListener(holder, item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderCommon holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindPayloads(holder, data.get(position), position, payloads);
        }
    }

    protected void bindData(RecyclerViewHolderCommon holder, T item, int position) {
        bindItem(holder, item, position);
    }

    protected void bindItem(RecyclerViewHolderCommon holder, T item, int position) {
        onBindItem(holder, item, position);
    }

    protected void onBindItem(RecyclerViewHolderCommon holder, T item, int position) {
        convert(holder, item, position);
    }

    protected void convert(RecyclerViewHolderCommon holder, T item, int position) {
        bindView(holder, item, position);
    }

    protected void bindView(RecyclerViewHolderCommon holder, T item, int position) {
    }

    protected void bindListener(RecyclerViewHolderCommon holder, T item, int position) {
        bindEvents(holder, item, position);
    }

    protected void bindEvents(RecyclerViewHolderCommon holder, T item, int position) {
        bindItemEvents(holder, item, position);
    }

    protected void bindItemEvents(RecyclerViewHolderCommon holder, T item, int position) {
        bindClick(holder, item, position);
    }

    protected void bindClick(RecyclerViewHolderCommon holder, T item, int position) {
    }

    /** A bind with payloads; without an override the item is bound in full. */
    protected void bindPayloads(RecyclerViewHolderCommon holder, T item, int position, List<Object> payloads) {
        onBindPartial(holder, item, position, payloads);
    }

    protected void onBindPartial(RecyclerViewHolderCommon holder, T item, int position, List<Object> payloads) {
        bindData(holder, item, position);
        bindListener(holder, item, position);
    }
}
