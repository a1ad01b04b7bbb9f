/*
 * Binds one TextView of a data-binding row to the name of the row's item. A subclass passes the
 * view ID and a function that reads the name; setVariable stores the item and sets a dirty flag,
 * requestRebind schedules executeBindings, and that clears the flags and writes the text. The
 * flags are read and written under this object's monitor.
 */
package com.ch999.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.order.BR;

import java.util.function.Function;

/** The binding of a row whose one bound view is a text showing its variable item's name (the newer evaluation's rows). */
abstract class ItemNameBinding<T> extends ViewDataBinding {
    @NonNull
    private final TextView nameText;
    private final Function<T, String> name;
    @Nullable
    private T mItem;
    // dirty flags: 0x1 item, 0x2 the first pass
    private long dirtyFlags = 0xffffffffffffffffL;

    ItemNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int nameId, Function<T, String> name) {
        super(bindingComponent, root, 0);
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(nameId, 1);
        // mapBindings fills two slots: slot 0 is the root and slot 1 is the view registered under
        // index 1 in viewsWithIds, which is the name text.
        this.nameText = (TextView) mapBindings(bindingComponent, root, 2, null, viewsWithIds)[1];
        this.name = name;
        setRootTag(root);
        // Runs last so the first pass is scheduled only after both fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any flag already pending is replaced by the first-pass
            // flag, and executeBindings rewrites the text either way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item belongs to this layout; false tells the caller the variable was not taken.
        if (BR.item != variableId) {
            return false;
        }
        mItem = (T) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // A null item clears the text, so the name function only ever sees a non-null item.
        nameText.setText(mItem == null ? null : name.apply(mItem));
    }
}
