/*
 * Fills FragmentEvaluateStoreBinding from a view tree: mapBindings walks the root and places each
 * view whose ID is listed in sViewsWithIds into an 18-slot array. Slot 0 holds the root, and the
 * private constructor hands the slots to the parent in field order. The layout declares no
 * variables and no observable fields, so the dirty-flag cycle is minimal. invalidateAll sets a
 * flag and requests a rebind, and executeBindings only clears the flag again.
 */
package com.ch999.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.order.R;

public class FragmentEvaluateStoreBindingImpl extends FragmentEvaluateStoreBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array; slots run 1 through 17, with slot 0
     * reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_head_title, 1);
        sViewsWithIds.put(R.id.evaluate_head_img, 2);
        sViewsWithIds.put(R.id.tv_store_name, 3);
        sViewsWithIds.put(R.id.cl_layout, 4);
        sViewsWithIds.put(R.id.civ_emoji_1, 5);
        sViewsWithIds.put(R.id.civ_emoji_2, 6);
        sViewsWithIds.put(R.id.civ_emoji_3, 7);
        sViewsWithIds.put(R.id.civ_emoji_4, 8);
        sViewsWithIds.put(R.id.civ_emoji_5, 9);
        sViewsWithIds.put(R.id.rating, 10);
        sViewsWithIds.put(R.id.evaluate_fraction, 11);
        sViewsWithIds.put(R.id.l_layout, 12);
        sViewsWithIds.put(R.id.evaluate_tips2, 13);
        sViewsWithIds.put(R.id.flow_recycler_view, 14);
        sViewsWithIds.put(R.id.store_self_layout, 15);
        sViewsWithIds.put(R.id.et_content, 16);
        sViewsWithIds.put(R.id.tv_get_integral, 17);
    }

    public FragmentEvaluateStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots are the 17 mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluateStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are watched; as an example of the slot mapping,
        // bindings[5] comes from civ_emoji_1 and becomes emoji1, and bindings[0] becomes
        // rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ch999.order.view.CustomRatingBar) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears whatever tag the root view carried during mapping; setRootTag then stores this
        // binding on the root so later binding lookups on that view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here, since there are no variables or fields needing
                // separate flags.
                dirtyFlags = 0x1l;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write
        // dirtyFlags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no expressions to evaluate or views to update.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
