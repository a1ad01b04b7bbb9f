/*
 * Takes the full list of category rows and a map of unfolded parents that the caller shares, and
 * shows a filtered list. The filtered list holds every non-child row, and child rows only where
 * the map holds true for their parent id. Tapping a parent with children flips its map entry and
 * rebuilds the filtered list. Tapping any other row reports its id and name to the listener.
 * setSelectedId only stores the id, which is used at the next bind.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.MoreCateStyleBean;
import com.ch999.product.data.ProducListSearchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "更多分类" list: parents without children (4473924) are picked directly, parents with children
 * (4473925) fold their child rows (4473926) in and out; unfolded states live in the map keyed by
 * parent id. The row whose id is the selected id is drawn red.
 */
public class MoreCateTagAdapter extends RecyclerView.Adapter<MoreCateTagAdapter.Holder> {
    public static final int TYPE_NO_CHILD = 4473924, TYPE_HAS_CHILD = 4473925, TYPE_CHILD = 4473926;

    public interface OnTagSelectListener {
        void onTagSelected(int id, String name);
    }

    private final Context context;
    /**
     * Shared with the caller and written on every fold tap; a missing entry counts as folded.
     */
    private final Map<Integer, Boolean> unfolded;
    private List<MoreCateStyleBean> models;
    /**
     * Rebuilt from models by refreshShown; adapter positions index this list, not models.
     */
    private final List<MoreCateStyleBean> shown = new ArrayList<>();
    /**
     * With -1, no row is drawn red unless some row's id is -1.
     */
    private int selectedId = -1;
    private OnTagSelectListener listener;

    public MoreCateTagAdapter(Context context, List<MoreCateStyleBean> models, Map<Integer, Boolean> unfolded) {
        this.context = context;
        this.unfolded = unfolded;
        setData(models);
    }

    public void setData(List<MoreCateStyleBean> models) {
        this.models = models;
        refreshShown();
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    private void refreshShown() {
        shown.clear();
        for (MoreCateStyleBean model : models) {
            // A child row's data must be a ChildrenBean, which is cast to read its parent id;
            // Boolean.TRUE.equals treats a missing or null entry as folded.
            if (model.getItemType() != TYPE_CHILD || Boolean.TRUE.equals(
                    unfolded.get(((ProducListSearchEntity.CateBean.ChildrenBean) model.getData()).getParentId()))) {
                shown.add(model);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than has-child or child gets the no-child layout.
        int layout = viewType == TYPE_HAS_CHILD ? R.layout.item_morecate_haschild
                : viewType == TYPE_CHILD ? R.layout.item_catetag : R.layout.item_morecate_nochild;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MoreCateStyleBean model = shown.get(position);
        int id;
        String name;
        // Parent rows carry a CateBean and child rows a ChildrenBean; any other data fails the
        // cast in the else branch.
        if (model.getData() instanceof ProducListSearchEntity.CateBean) {
            ProducListSearchEntity.CateBean cate = (ProducListSearchEntity.CateBean) model.getData();
            id = cate.getId();
            name = cate.getName();
        } else {
            ProducListSearchEntity.CateBean.ChildrenBean child = (ProducListSearchEntity.CateBean.ChildrenBean) model.getData();
            id = child.getId();
            name = child.getName();
        }
        holder.name.setText(name);
        holder.name.setTextColor(context.getResources().getColor(id == selectedId ? R.color.es_red1 : R.color.es_b));
        if (model.getItemType() == TYPE_HAS_CHILD) {
            // open is captured at bind time, and refreshShown redraws every row, so the next tap
            // sees the updated value.
            boolean open = Boolean.TRUE.equals(unfolded.get(id));
            holder.folder.setText(open ? "收起" : "展开");
            holder.itemView.setOnClickListener(v -> {
                // Example: a folded parent with id 12 gets true, and its children appear once
                // refreshShown runs; a second tap puts false and hides them again.
                unfolded.put(id, !open);
                refreshShown();
            });
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagSelected(id, name);
                }
            });
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView folder;

        Holder(@NonNull View itemView) {
            super(itemView);
            // A child row's root may itself be the TextView, while other layouts find it by id;
            // folder is read only for has-child rows.
            name = itemView instanceof TextView ? (TextView) itemView : itemView.findViewById(R.id.tv);
            folder = itemView.findViewById(R.id.tv_folder);
        }
    }
}
