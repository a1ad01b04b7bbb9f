/*
 * Keeps one process-wide map from basket id to a CartCheckedStateData, reached through
 * getInstance. initStates and saveState copy each product's checked and defaultSelected flags in,
 * creating entries on first use through stateOf. setChecked and setDefaultSelected change one flag
 * the same way, and the three getters only read, returning null for an unknown id. release clears
 * the shared reference only while it still points at this store, so a later getInstance builds a
 * new, empty one.
 */
package com.ch999.cart.utils;

import com.ch999.cart.model.CartCheckedStateData;
import com.ch999.cart.model.CartListData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory check states of the cart's baskets, by basket id, so a reload of the cart keeps what
 * the user checked (checked: manage mode; defaultSelected: the selection priced and bought).
 */
public class CartStore {
    private static CartStore instance;
    /**
     * Keyed by basket id; entries are created lazily by stateOf and leave only through
     * removeBasket or clear.
     */
    private final Map<Integer, CartCheckedStateData> states = new HashMap<>();

    /**
     * Synchronized on the class, the same lock release takes, so creating and releasing the
     * instance cannot interleave.
     */
    public static synchronized CartStore getInstance() {
        if (instance == null) {
            instance = new CartStore();
        }
        return instance;
    }

    /** Drops the store; the next getInstance starts empty. */
    public void release() {
        synchronized (CartStore.class) {
            // A store that has already been replaced cannot null out the current one.
            if (instance == this) {
                instance = null;
            }
        }
    }

    public boolean isEmpty() {
        return states.isEmpty();
    }

    public void clear() {
        states.clear();
    }

    /**
     * Returns null when the basket has no entry; unlike the setters, it never creates one.
     */
    public CartCheckedStateData getState(int basketId) {
        return states.get(basketId);
    }

    public CartCheckedStateData getCheckedData(int basketId) {
        return states.get(basketId);
    }

    public CartCheckedStateData getProduct(int basketId) {
        return states.get(basketId);
    }

    public void saveState(CartListData.CartBean.ProductBean product) {
        CartCheckedStateData state = stateOf(product.getBasketId());
        state.setChecked(product.isChecked());
        state.setDefaultSelected(product.isDefaultSelected());
    }

    /**
     * Visits every product of every cart, overwriting existing entries; entries for baskets
     * missing from the list are kept.
     */
    public void initStates(List<CartListData.CartBean> carts) {
        for (CartListData.CartBean cart : carts) {
            for (CartListData.CartBean.ProductBean product : cart.getProduct()) {
                saveState(product);
            }
        }
    }

    public void setChecked(int basketId, boolean checked) {
        stateOf(basketId).setChecked(checked);
    }

    public void setDefaultSelected(int basketId, boolean selected) {
        stateOf(basketId).setDefaultSelected(selected);
    }

    public void removeBasket(int basketId) {
        states.remove(basketId);
    }

    /**
     * Get-or-create: an unknown id gets a fresh state put into the map, so the caller's change
     * persists.
     */
    private CartCheckedStateData stateOf(int basketId) {
        CartCheckedStateData state = states.get(basketId);
        if (state == null) {
            state = new CartCheckedStateData();
            states.put(basketId, state);
        }
        return state;
    }
}
