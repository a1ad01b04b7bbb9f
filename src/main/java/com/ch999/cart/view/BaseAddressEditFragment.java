/*
 * Runs an address form whose text lives in the inflated views, while the city, address id and map
 * point live in fields that each request updates. Every network action uses a JsonCallback that
 * toasts the exception message on failure and writes into the views on success; the list-based
 * actions go through choose to show a picking dialog. A snapshot of six trimmed strings taken from
 * current is compared with the form by hasUnsavedChanges and restored by discardChanges. resetForm
 * only touches the views once onCreateView has bound them; before that it resets just the id,
 * point and snapshot.
 */
package com.ch999.cart.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ch999.baseres.BaseFragment;
import com.ch999.cart.R;
import com.ch999.cart.ReceiveAddressSelectAndEditActivity;
import com.ch999.cart.model.AddrData;
import com.ch999.cart.model.AddressParseBean;
import com.ch999.cart.model.NearShopData;
import com.ch999.cart.model.StreetData;
import com.ch999.cart.model.StreetDataForLoc;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import cart.api.AddressApi;
import cart.api.CartApi;
import cart.api.OrderApi;
import cart.api.SimpleTextWatcher;
import okhttp3.Call;

/**
 * The receive-address form of ReceiveAddressSelectAndEditActivity. An empty address id is a new
 * address; another id loads that address. submit checks the form and hands it to the
 * OnAddressSaveListener, whose saveAddress arguments are those of AddressApi.editAddress with cityId, addressId and isDefault in this order.
 * 智能识别 fills the form from a pasted text; 选择街道 lists the city's streets; 搜索地址 lists the places of the city that
 * match the detail address, and the chosen one gives the address, its position and its street; 使用附近门店地址 lists the
 * stores near the member and takes the chosen one's address.
 */
public abstract class BaseAddressEditFragment extends BaseFragment {

    /**
     * Implemented by the host; saveAddress gets the trimmed form values, and setSaveButtonActive
     * gets isComplete after each edit of name, phone or detail address.
     */
    public interface OnAddressSaveListener {
        void saveAddress(boolean withPoint, String name, String phone, String streetName, String address, String roomNum,
                         int cityId, int addressId, boolean isDefault, String lat, String lng);

        void setSaveButtonActive(boolean isActive);
    }

    private OnAddressSaveListener listener;
    private EditText parseInput, nameInput, phoneInput, streetInput, addressInput, roomInput;
    private TextView cityText;
    private CheckBox defaultCheck;
    protected int addressId;
    protected int cityId;
    /**
     * Kept as strings; empty until a searched place sets them, and emptied again by resetForm.
     */
    protected String lat = "", lng = "";
    /** The form as loaded (name, phone, street, address, room, default), to tell unsaved edits. */
    private String[] saved = new String[6];

    /** Whether the address is saved with its map point (AddressApi's editAddress endpoint). */
    protected abstract boolean withPoint();

    public void setOnAddressSaveListener(OnAddressSaveListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_receive_address_edit, container, false);
        parseInput = rootView.findViewById(R.id.et_address_parse);
        nameInput = rootView.findViewById(R.id.et_address_name);
        phoneInput = rootView.findViewById(R.id.et_address_phone);
        cityText = rootView.findViewById(R.id.tv_address_city);
        streetInput = rootView.findViewById(R.id.et_address_street);
        addressInput = rootView.findViewById(R.id.et_address_detail);
        roomInput = rootView.findViewById(R.id.et_address_room);
        defaultCheck = rootView.findViewById(R.id.cb_address_default);
        rootView.findViewById(R.id.tv_address_parse).setOnClickListener(v -> parseAddress());
        rootView.findViewById(R.id.tv_address_street_choose).setOnClickListener(v -> chooseStreet());
        rootView.findViewById(R.id.tv_address_search).setOnClickListener(v -> searchAddress());
        rootView.findViewById(R.id.tv_address_near_shops).setOnClickListener(v -> chooseNearShop());
        // Only name, phone and detail address get the watcher, the three fields isComplete checks;
        // street and room edits do not toggle the save button.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.setSaveButtonActive(isComplete());
                }
            }
        };
        nameInput.addTextChangedListener(watcher);
        phoneInput.addTextChangedListener(watcher);
        addressInput.addTextChangedListener(watcher);
        // Runs last, after every view is bound, so it takes its full path: city from BaseInfo and
        // all fields emptied.
        resetForm();
        return rootView;
    }

    public void setAddressId(String id) {
        // Resetting first means a failed load leaves an empty form rather than the previous
        // address; an empty id stops there with a new address.
        resetForm();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        new OrderApi(context).loadAddress(context, id, new JsonCallback<AddressBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                UITools.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String json, String msg, int code) {
                fill((AddressBean) data);
            }
        });
    }

    private void fill(AddressBean address) {
        // Once set, submit passes the loaded id instead of the 0 left by resetForm.
        addressId = address.getId();
        cityId = address.getCityId();
        cityText.setText(address.getCityName());
        nameInput.setText(address.getName());
        phoneInput.setText(address.getPhone());
        streetInput.setText(address.getStreetName());
        addressInput.setText(address.getAddress());
        defaultCheck.setChecked(address.isIsDefault());
        // The snapshot is taken after every field is set, so the loaded address counts as
        // unchanged; room, lat and lng keep whatever resetForm gave them.
        saved = current();
    }

    private void parseAddress() {
        // Sends the trimmed paste text; on success overwrites name, phone, city, street and detail
        // address, leaving room, default flag, addressId, lat and lng as they were.
        new AddressApi().parseAddress(context, parseInput.getText().toString().trim(), new JsonCallback<AddressParseBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                UITools.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String json, String msg, int code) {
                AddressParseBean parsed = (AddressParseBean) data;
                nameInput.setText(parsed.getName());
                phoneInput.setText(parsed.getPhone());
                cityId = parsed.getCityId();
                cityText.setText(parsed.getCityName());
                streetInput.setText(parsed.getStreetName());
                addressInput.setText(parsed.getAddress());
            }
        });
    }

    private void chooseStreet() {
        // Uses the current cityId, so the list follows whichever city resetForm, fill or a parse
        // last set.
        new CartApi().loadStreets(context, cityId, new JsonCallback<List<StreetData>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                UITools.showToast(context, e.getMessage());
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String json, String msg, int code) {
                choose("选择街道", (List<StreetData>) data, StreetData::getName, street -> streetInput.setText(street.getName()));
            }
        });
    }

    private void searchAddress() {
        // The trimmed detail address text is the keyword, searched within cityId.
        new CartApi().searchAddressByKeyword(context, cityId, addressInput.getText().toString().trim(), new JsonCallback<List<AddrData>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                UITools.showToast(context, e.getMessage());
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String json, String msg, int code) {
                choose("选择地址", (List<AddrData>) data, place -> place.getTitle() + "\n" + place.getAddress(), place -> usePlace(place));
            }
        });
    }

    /** The chosen place gives the detail address and the position, and the position its street. */
    private void usePlace(AddrData place) {
        // The place's address comes first, then its title, with no separator: address "A Rd 1" and
        // title "Tower" give "A Rd 1Tower".
        addressInput.setText(place.getAddress() + place.getTitle());
        // These coordinates are what submit later passes as lat and lng.
        lat = String.valueOf(place.getLatitude());
        lng = String.valueOf(place.getLongitude());
        // The street arrives asynchronously, after the detail text and the point have already been
        // set.
        new CartApi().loadStreetByPosition(context, place, new JsonCallback<StreetDataForLoc>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                UITools.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String json, String msg, int code) {
                streetInput.setText(((StreetDataForLoc) data).getStreetName());
            }
        });
    }

    private void chooseNearShop() {
        new AddressApi().loadNearShops(context, new JsonCallback<List<NearShopData>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                UITools.showToast(context, e.getMessage());
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String json, String msg, int code) {
                // Only the detail address changes; cityId, street, lat and lng keep their earlier
                // values.
                choose("附近门店", (List<NearShopData>) data, shop -> shop.getName() + "  " + shop.getDistance() + "\n" + shop.getAddress(),
                        shop -> addressInput.setText(shop.getAddress()));
            }
        });
    }

    /** The items in a list dialog, each by its label; the chosen one goes to chosen. */
    private <T> void choose(String title, List<T> items, Function<T, String> label, Consumer<T> chosen) {
        // One label per item in list order, so the dialog's which index maps straight back to
        // items.get(which); an empty list shows a dialog with no entries.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = label.apply(items.get(i));
        new AlertDialog.Builder(context).setTitle(title).setItems(labels, (dialog, which) -> chosen.accept(items.get(which))).show();
    }

    public void submit() {
        // If name, phone or detail is empty, it shows a toast and stops without calling the
        // listener.
        if (!isComplete()) {
            UITools.showToast(context, "请填写收货人、手机号和详细地址");
            return;
        }
        String[] form = current();
        if (listener != null) {
            // form[5], the default flag as a string, is not used; the check box is read directly
            // instead.
            listener.saveAddress(withPoint(), form[0], form[1], form[2], form[3], form[4], cityId, addressId,
                    defaultCheck.isChecked(), lat, lng);
        }
    }

    public void deleteAddress(AddressBean data) {
        // On success it acts only when hosted by ReceiveAddressSelectAndEditActivity, switching
        // that activity back to its list and reloading it; under any other host nothing follows.
        new AddressApi().deleteAddress(context, data.getId(), new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                UITools.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object result, String json, String msg, int code) {
                if (getActivity() instanceof ReceiveAddressSelectAndEditActivity) {
                    ReceiveAddressSelectAndEditActivity activity = (ReceiveAddressSelectAndEditActivity) getActivity();
                    activity.showAddressList();
                    activity.loadData();
                }
            }
        });
    }

    /**
     * Compares the six trimmed fields with the snapshot, treating a null snapshot entry as empty
     * text; city, addressId, lat and lng are not compared.
     */
    public boolean hasUnsavedChanges() {
        String[] form = current();
        for (int i = 0; i < form.length; i++) {
            if (!form[i].equals(saved[i] == null ? "" : saved[i])) {
                return true;
            }
        }
        return false;
    }

    /** Puts the form back as it was loaded. */
    public void discardChanges() {
        // The view fields stay null until onCreateView assigns them, so nothing can be restored
        // before then.
        if (nameInput == null) {
            return;
        }
        nameInput.setText(saved[0]);
        phoneInput.setText(saved[1]);
        streetInput.setText(saved[2]);
        addressInput.setText(saved[3]);
        roomInput.setText(saved[4]);
        // The flag is stored as "1" or "0"; any other value, null included, leaves the box
        // unchecked.
        defaultCheck.setChecked("1".equals(saved[5]));
    }

    /** Empties the form for a new address in the user's current city. */
    public void resetForm() {
        // These reset even before the views exist, so calling setAddressId early still starts a
        // new address.
        addressId = 0;
        lat = "";
        lng = "";
        saved = new String[]{"", "", "", "", "", "0"};
        if (nameInput == null) {
            return;
        }
        // Without a context the city falls back to 0; otherwise it takes the user's current city
        // from BaseInfo.
        cityId = context == null ? 0 : BaseInfo.getInstance(context).getInfo().getCityId();
        cityText.setText("");
        // Reuses discardChanges on the all-empty snapshot, whose "0" flag also unchecks the
        // default box.
        discardChanges();
    }

    private boolean isComplete() {
        // TextUtils.isEmpty checks the raw text, so whitespace-only input counts as filled here
        // even though current trims it to empty.
        return !TextUtils.isEmpty(nameInput.getText()) && !TextUtils.isEmpty(phoneInput.getText())
                && !TextUtils.isEmpty(addressInput.getText());
    }

    /**
     * The index order is shared with saved, discardChanges and submit: name, phone, street,
     * detail, room, default flag.
     */
    private String[] current() {
        return new String[]{nameInput.getText().toString().trim(), phoneInput.getText().toString().trim(),
                streetInput.getText().toString().trim(), addressInput.getText().toString().trim(),
                roomInput.getText().toString().trim(), defaultCheck.isChecked() ? "1" : "0"};
    }
}
