/*
 * Lets the user browse, pick, add, edit and delete delivery addresses on one screen that switches
 * between a RecyclerView list and an edit fragment kept in a container that is shown or hidden.
 * onCreate finds the views, then setUp reads the intent flags that decide cart mode, the
 * preselected id and whether to open straight into the add form, and loadData fetches the list
 * into the shared addresses field, which refreshView hands to the adapter. Saves come back from
 * the fragment through saveAddress. In cart mode, picks, deletes and saves report the chosen
 * address on the Otto bus with action 11008, and most of those paths then finish the activity.
 * showAddressForm, showEditAddressForm and showAddressList each reset the toolbar titles and click
 * listener, so the right button means save, delete or confirm depending on which of them ran last.
 */
package com.ch999.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.cart.adapter.ReceiveAddressListViewAdapter;
import com.ch999.cart.view.BaseAddressEditFragment;
import com.ch999.cart.view.NewReceiveAddressEditFragment;
import com.ch999.cart.view.ReceiveAddressEditFragment;
import com.ch999.commonModel.UserReceiveAddressData;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import cart.api.AddressApi;
import cart.api.OrderApi;

import config.PreferenceUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import route.ActivityRoute;

@ActivityRoute(value = {"https://m.shop.example/user/myaddresslist.aspx", "https://m.shop.example/member/address", "ReceiveAddress"}, booleanParams = {"isAddNewAddress"})
public class ReceiveAddressSelectAndEditActivity extends JiujiBaseActivity implements View.OnClickListener, BaseAddressEditFragment.OnAddressSaveListener {

    // Boolean intent key. When true, setUp opens the add form at once, and returning to the list
    // finishes the activity instead.
    public static final String EXTRA_ADD_NEW_ADDRESS_KEY = "isAddNewAddress";
    // Presence of this key makes setUp read an AddressBean under EXTRA_ADDRESS_KEY. The same
    // literal is also checked directly inside the cart branch to set isEditingAddress.
    public static final String EXTRA_EDIT_ADDRESS_KEY = "isEdityAddres";
    public static final String EXTRA_ADDRESS_KEY = "Address_EATA";
    // Optional string extra that initToolbar puts into toolbarTitle, which showAddressList
    // restores each time the list comes back.
    public static final String EXTRA_TITLE_KEY = "title";

    LinearLayout editFragmentContainer;

    LinearLayout addressSelectLayout;

    RecyclerView addressRecyclerView;

    LinearLayout emptyView;

    TextView addAddressButton;

    // Created once in setUp and only shown or hidden afterwards, never replaced, so the same
    // instance handles every add and edit.
    BaseAddressEditFragment editFragment;
    FragmentManager fragmentManager;
    UserReceiveAddressData addressData;
    ReceiveAddressListViewAdapter addressAdapter;
    // Starts true and is cleared by setUp under the cart extra. The adapter receives it at
    // construction, and saveAddress uses it to decide whether editingAddressId is taken from the
    // reloaded list.
    boolean isEditMode = true;
    // Set only when both the cart extra and the isEdityAddres extra are present. It makes onResume
    // reopen the form and makes a row check go through the server before reporting.
    boolean isEditingAddress = false;
    // Presence of the empty extra. With it, a save whose server result holds exactly one address
    // reports that address and finishes.
    private boolean isEmptyEntry;
    private boolean fromCart;
    private List<AddressBean> addresses;
    // Id preselected in the adapter, 0 when the intent gives none. Cart deletes use it to tell
    // whether the selected row was removed.
    private int selectedAddressId;
    private AddressBean selectedAddress;
    // Id the list callbacks search for after a cart save. It is set by the edit icon, by the edit
    // extra, or by the first entry of a save result.
    private int editingAddressId;
    // False until saveAddress runs in cart mode, so the first load only fills the list. After a
    // save, the next load reports the address matching editingAddressId and finishes.
    private boolean hasLoadedForCart;
    // Starts false in this class. When true, the list's confirm button first calls
    // submitAddressSelection with 1, and onItemSelected no longer finishes.
    private boolean needsSyncOnExit = false;
    // Built by onCheckChanged from the checked row and posted by submitAddressSelection and by the
    // list's confirm button, so it is null until a row has been checked.
    private UserReceiveAddressData.DataBean editingAddress;
    // Created in onCreate after setUp. saveAddress relies on it being set.
    private AddressApi addressRequest;
    // Created lazily by loadData or saveAddress. The delete and check paths call show on it
    // directly, relying on the loadData call in onCreate to have created it.
    private LoadingDialog loadingDialog;
    private MDToolbar toolbar;
    // Read from the same preference that setUp also checks again to choose the fragment class.
    private boolean useNewAddressEditor = false;
    // From EXTRA_ADD_NEW_ADDRESS_KEY. It turns showAddressList into finish and makes a successful
    // save post 10094 and finish.
    private boolean isAddingNewAddress = false;
    private String toolbarTitle = "地址管理";

    // Builds a fresh callback for each loadData call. The cached result and the fresh result take
    // the same path, so both update addresses and the view.
    private JsonCallback<List<AddressBean>> createAddressListCallback() {
        return new JsonCallback<List<AddressBean>>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                addresses = (List<AddressBean>) data;
                // Runs only after a cart save. For example, after editing id 42 from the cart, the
                // reload finds id 42, posts that bean with 11008 and calls finish. finish does not
                // return, so the loop and refreshView below still run.
                if (fromCart && hasLoadedForCart) {
                    for (int index = 0; index < addresses.size(); index++) {
                        if (addresses.get(index).getId() == editingAddressId) {
                            BusEvent busEvent = new BusEvent();
                            busEvent.setAction(11008);
                            busEvent.setObject(addresses.get(index));
                            BusProvider.getInstance().post(busEvent);
                            finish();
                        }
                    }
                }

                // Runs whether or not an id matched, so the list is refreshed and the dialog
                // closed in every successful case.
                refreshView();
                SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the message is shown and addresses keeps its previous contents.
                DensityUtils.showMessage(context, e.getMessage());
                SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
            }

            @Override
            public void onSucc(Object data, String json, String msg, int id) {
                addresses = (List<AddressBean>) data;
                if (fromCart && hasLoadedForCart) {
                    for (int index = 0; index < addresses.size(); index++) {
                        if (addresses.get(index).getId() == editingAddressId) {
                            BusEvent busEvent = new BusEvent();
                            busEvent.setAction(11008);
                            busEvent.setObject(addresses.get(index));
                            BusProvider.getInstance().post(busEvent);
                            finish();
                        }
                    }
                }

                refreshView();
                SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
            }
        };
    }

    // Same handling as createAddressListCallback, but it always loads through OrderApi, whatever
    // fromCart is.
    private void fetchAddressList() {
        new OrderApi(context).loadMyAddresses(context, new JsonCallback<List<AddressBean>>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                addresses = (List<AddressBean>) data;
                if (fromCart && hasLoadedForCart) {
                    for (int index = 0; index < addresses.size(); index++) {
                        if (addresses.get(index).getId() == editingAddressId) {

                            BusEvent busEvent = new BusEvent();
                            busEvent.setAction(11008);
                            busEvent.setObject(addresses.get(index));
                            BusProvider.getInstance().post(busEvent);

                            finish();
                        }
                    }
                }

                refreshView();
                SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                DensityUtils.showMessage(context, e.getMessage());
                SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
            }

            @Override
            public void onSucc(Object data, String json, String msg, int id) {
                addresses = (List<AddressBean>) data;


                if (fromCart && hasLoadedForCart) {
                    for (int index = 0; index < addresses.size(); index++) {
                        if (addresses.get(index).getId() == editingAddressId) {

                            BusEvent busEvent = new BusEvent();
                            busEvent.setAction(11008);
                            busEvent.setObject(addresses.get(index));
                            BusProvider.getInstance().post(busEvent);

                            finish();
                        }
                    }
                }

                refreshView();
                SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
            }
        });
    }

    // Positive button of handleBack's unsaved-changes prompt. It returns to the list, which also
    // calls resetForm, and then discards the fragment's changes.
    private void onExitConfirmed(DialogInterface dialog, int which) {
        showAddressList();
        editFragment.discardChanges();
    }

    private void showAddAddressForm() {
        // A null bean makes showAddressForm pass an empty id string to the fragment.
        showAddressForm(null, -1);
    }

    // Sends the id to setDefaultAddress. On success it posts editingAddress rather than a bean
    // looked up by the id, then reloads through loadData, which shows the loading dialog again.
    private void submitAddressSelection(int addressId) {
        AddressApi request = new AddressApi();
        request.setDefaultAddress(context, String.valueOf(addressId), new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
                ToastUtils2.show(context, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String json, String msg, int id) {
                BusEvent busEvent = new BusEvent();
                busEvent.setAction(11008);
                busEvent.setObject(editingAddress);
                BusProvider.getInstance().post(busEvent);
                loadData();
            }
        });
    }

    // Called back by the edit fragment when its form is submitted with the entered fields.
    @Override
    public void saveAddress(boolean isDefaultCheck,
                            String name,
                            String mobile,
                            String provinceName,
                            String cityName,
                            String districtName,
                            int provinceCode,
                            int cityCode,
                            boolean isDefault,
                            String street,
                            String addressDetail) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.show();

        // editAddress takes isDefault, cityCode and provinceCode in that order, which differs from
        // this method's own parameter order, so the arguments are reordered here.
        addressRequest.editAddress(context,
                isDefaultCheck, name, mobile, provinceName, cityName, districtName, isDefault, cityCode, provinceCode, street, addressDetail,
                new JsonCallback<List<AddressBean>>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        DensityUtils.showMessage(context, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String json, String msg, int id) {
                        // Three outcomes: add-only entry posts 10094 and leaves, an empty entry
                        // that now has one address reports it and leaves, and otherwise the screen
                        // reloads.
                        if (isAddingNewAddress) {
                            BusEvent busEvent = new BusEvent();
                            busEvent.setAction(10094);
                            BusProvider.getInstance().post(busEvent);
                            finish();
                        } else
                        if (isEmptyEntry && ((List<AddressBean>) data).size() == 1) {
                            BusEvent busEvent = new BusEvent();
                            busEvent.setAction(11008);
                            busEvent.setObject(((List<AddressBean>) data).get(0));
                            BusProvider.getInstance().post(busEvent);
                            finish();
                        } else {
                            addresses = (List<AddressBean>) data;
                            // Outside edit mode from the cart, the id to return after reload comes
                            // from the first entry of the list the server just sent.
                            if (fromCart && !isEditMode && addresses != null && addresses.size() > 0) {
                                editingAddressId = addresses.get(0).getId();
                            }

                            // In cart mode hasLoadedForCart is set before the loadData below, so
                            // that load's callback finds editingAddressId, posts it and finishes.
                            // Outside the cart, the returned list is shown at once and then
                            // reloaded.
                            if (fromCart) {
                                hasLoadedForCart = true;
                                showAddressList();
                                loadingDialog.dismiss();
                            } else {
                                loadingDialog.dismiss();
                                showAddressList();
                                refreshView();
                            }

                            // Reached in both branches, so the loading dialog is shown again for
                            // the reload.
                            loadData();
                        }

                    }
                }
        );
    }

    @Override
    public void findViewById() {
        editFragmentContainer = (LinearLayout) findViewById(R.id.receive_adress_edit_fragment_container);
        addressSelectLayout = (LinearLayout) findViewById(R.id.delivery_adress_select);
        addressRecyclerView = (RecyclerView) findViewById(R.id.delivery_adress);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        emptyText.setText("您还没有添加地址");
        addAddressButton = findViewById(R.id.delivery_adress_add);
        addAddressButton.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setRightTitleColor(getResources().getColor(R.color.es_gr));
        initToolbar();
    }

    // Initial toolbar setup. Back from a visible form returns to the list without the
    // unsaved-changes prompt, and otherwise finishes. The listener lasts until one of the show
    // methods replaces it.
    void initToolbar() {
        if (getIntent().hasExtra(EXTRA_TITLE_KEY)) {
            toolbarTitle = getIntent().getStringExtra(EXTRA_TITLE_KEY);
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(toolbarTitle);
        toolbar.setRightTitle("");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setBackTitle("");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                if (editFragmentContainer.getVisibility() == View.VISIBLE) {
                    showAddressList();
                } else {
                    finish();
                }

            }
        });
    }

    // Back from the form asks for confirmation only when the fragment reports unsaved changes.
    // Without them it returns to the list and discards directly, and from the list it finishes.
    public void handleBack() {
        if (editFragmentContainer.getVisibility() == View.VISIBLE) {
            if (editFragment.hasUnsavedChanges()) {
                DensityUtils.showDialog(context, "温馨提示", "修改的信息还未保存，确认现在返回么？",
                        "确认", "取消", false, (dialog, which) -> onExitConfirmed(dialog, which), null);
            } else {
                showAddressList();
                editFragment.discardChanges();
            }

        } else {
            finish();
        }
    }

    // A null bean gives an empty id string, and otherwise the bean's id is sent as a decimal
    // string. Both the fragment transaction and the container visibility are needed, because setUp
    // adds the fragment and showAddressList hides both.
    public void showAddressForm(AddressBean data, int position) {
        String addressId = "";
        if (data != null) {
            addressId = data.getId() + "";
        }
        editFragment.setAddressId(addressId);

        fragmentManager.beginTransaction().show(editFragment).commit();
        editFragmentContainer.setVisibility(View.VISIBLE);
        toolbar.setRightTitle("保存");
        toolbar.setRightVisibility(View.VISIBLE);
        // Same title for new and existing addresses. showEditAddressForm is what switches the
        // title and right button to the edit and delete variant.
        toolbar.setMainTitle("新增地址");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                handleBack();
            }

            @Override
            public void onRightClick() {
                editFragment.submit();
            }
        });

    }

    // Changes only the toolbar and does not show the form itself. The right button hands the given
    // bean to the fragment's deleteAddress.
    public void showEditAddressForm(AddressBean data) {
        toolbar.setMainTitle("编辑地址");
        toolbar.setRightTitle("删除");
        toolbar.getRightTitleView().setTextColor(ContextCompat.getColor(context, R.color.dark));
        toolbar.setRightVisibility(View.VISIBLE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                handleBack();
            }

            @Override
            public void onRightClick() {
                editFragment.deleteAddress(data);
            }
        });
    }


    // With an add-only entry there is no list to return to, so the activity finishes and nothing
    // below runs.
    public void showAddressList() {
        if (isAddingNewAddress) {
            finish();
            return;
        }
        fragmentManager.beginTransaction().hide(editFragment).commit();
        editFragmentContainer.setVisibility(View.GONE);

        // Clears the fragment after hiding it, so the next showAddressForm does not show stale
        // input.
        editFragment.resetForm();

        toolbar.setMainTitle(toolbarTitle);
        toolbar.setRightTitle("");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                handleBack();
            }

            // The right button is hidden in this state, but its listener still posts
            // editingAddress with 11008 and finishes.
            @Override
            public void onRightClick() {
                if (needsSyncOnExit) {
                    submitAddressSelection(1);
                }

                BusEvent busEvent = new BusEvent();
                busEvent.setAction(11008);
                busEvent.setObject(editingAddress);
                BusProvider.getInstance().post(busEvent);
                finish();
            }
        });

    }

    @Override
    public void setSaveButtonActive(boolean isActive) {
        if (isActive) {
            toolbar.setRightTitleColor(getResources().getColor(R.color.dark));
        } else {
            toolbar.setRightTitleColor(getResources().getColor(R.color.es_gr));
        }
    }

    @Override
    public void loadData() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        SafeDialogUtil.INSTANCE.show(loadingDialog);

        if (fromCart) {
            new AppApi().getAddressList(context, createAddressListCallback());
        } else {
            new OrderApi(context).loadMyAddresses(context, createAddressListCallback());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    void setupAdapterListener() {
        addressAdapter.setActionListener(new ReceiveAddressListViewAdapter.OnAddressActionListener() {
            @Override
            public void onActionClick(View v, int position) {
                // Either of two view ids counts as edit and either of two as delete. Only
                // tv_delate_cart triggers the reselection in confirmDelete.
                final int id = v.getId();
                if (id == R.id.item_address_icon_edit || id == R.id.iv_edit) {
                    isEditMode = true;
                    AddressBean data = addresses.get(position);
                    editingAddressId = data.getId();
                    showAddressForm(addresses.get(position), position);
                } else if (id == R.id.tv_delate || id == R.id.tv_delate_cart) {
                    // The loading dialog is shown before the prompt. Cancel dismisses both, and
                    // confirm leaves it for the delete callbacks to dismiss.
                    loadingDialog.show();
                    DensityUtils.showDialog(context, "温馨提示", "确定要删除吗？",
                            "确认", "取消", false, (dialog, which) -> confirmDelete(position, id, dialog, which), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    loadingDialog.dismiss();
                                }
                            });
                }
            }

            @Override
            public void onCheckChanged(View v, int position) {
                // Copies only address, city, mobile, street, receiver and id into a new DataBean,
                // which later posts use as editingAddress.
                final AddressBean mDatabean = addresses.get(position);
                editingAddress = new UserReceiveAddressData.DataBean();
                editingAddress.setAddress(mDatabean.getAddress());
                editingAddress.setCityid(mDatabean.getCityId());
                editingAddress.setCityname(mDatabean.getCityName());
                editingAddress.setMobile(mDatabean.getPhone());
                editingAddress.setStreet(mDatabean.getStreetName());
                editingAddress.setReciver(mDatabean.getName());

                editingAddress.setId(mDatabean.getId());
                addressAdapter.setSelectedId(mDatabean.getId());

                refreshView();
                // When editing from the cart, or outside the cart, the row is first made the
                // default on the server and the screen stays open to reload. A plain cart pick
                // posts the row itself and finishes at once.
                if (isEditingAddress || !fromCart) {
                    loadingDialog.show();
                    //设置完地址之后重新获取一先客户端地址数据
                    submitAddressSelection(mDatabean.getId());
                } else {
                    BusEvent busEvent = new BusEvent();
                    busEvent.setAction(11008);
                    busEvent.setObject(mDatabean);
                    BusProvider.getInstance().post(busEvent);
                    finish();
                }
            }

            @Override
            public void onItemSelected(int position) {
                // Picking an item closes the screen unless needsSyncOnExit is set.
                if (!needsSyncOnExit) {
                    finish();
                }
            }

            // Uses the position captured at click time and removes by that index only after the
            // server confirms the delete.
            private void confirmDelete(int position, int viewId, DialogInterface dialog, int which) {
                dialog.dismiss();
                AddressApi addressRequest = new AddressApi();
                addressRequest.deleteAddress(context, addresses.get(position).getId(), new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils2.show(context, "删除失败！");
                    }

                    @Override
                    public void onSucc(Object data, String json, String msg, int id) {
                        loadingDialog.dismiss();
                        // Keeps addressData, when present, aligned with addresses by removing the
                        // same index.
                        if (addressData != null && addressData.getData() != null) {
                            addressData.getData().remove(position);
                        }
                        addresses.remove(position);
                        AddressBean resultAddress = null;
                        // Example: rows ids 5, 7 (default) and 9 with 9 selected; deleting
                        // position 2 leaves no 9, so default 7 is selected and posted. With no
                        // default, deleting the last row selects index 0, and deleting position 0
                        // selects the row that moved into position 0.
                        if (viewId == R.id.tv_delate_cart) {
                            boolean isContainSelected = false;
                            int defaultAddressId = 0;
                            for (AddressBean addressBean : addresses) {
                                if (addressBean.getId() == selectedAddressId) {
                                    isContainSelected = true;
                                }
                                // The loop keeps the last default it meets, and resultAddress is
                                // set even when the selected row survives, so the default is what
                                // gets posted in that case.
                                if (addressBean.isIsDefault()) {
                                    defaultAddressId = addressBean.getId();
                                    resultAddress = addressBean;
                                }
                            }
                            // no neighbour to select once the last address is gone
                            if (!isContainSelected && !addresses.isEmpty()) {

                                if (defaultAddressId != 0) {
                                    addressAdapter.setSelectedId(defaultAddressId);
                                } else {

                                    if (position == addresses.size()) {
                                        resultAddress = addresses.get(0);
                                        addressAdapter.setSelectedId(addresses.get(0).getId());
                                    } else {
                                        resultAddress = addresses.get(position);
                                        addressAdapter.setSelectedId(addresses.get(position).getId());
                                    }

                                }

                            }
                            loadingDialog.dismiss();
                            BusEvent busEvent = new BusEvent();
                            busEvent.setAction(11008);
                            // Nothing is posted when no default exists and the selected row
                            // survives, or when the list became empty.
                            if (resultAddress != null) {

                                busEvent.setObject(resultAddress);
                                BusProvider.getInstance().post(busEvent);

                            }
                        }
                        refreshView();
                        ToastUtils2.show(context, "删除成功！");
                    }
                });
            }
        });
    }


    @Override
    public void refreshView() {

        if (addresses == null || addresses.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            addressRecyclerView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        addressRecyclerView.setVisibility(View.VISIBLE);
        addressAdapter.setAddressList(addresses);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views first, then setUp, which needs them, then the API object
        // saveAddress uses, then the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_select_and_edit);

        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);

        findViewById();
        setUp();
        addressRequest = new AddressApi();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delivery_adress_add) {
            showAddressForm(null, -1);
        }
    }

    @Override
    public void setUp() {
        Intent intent = getIntent();

        useNewAddressEditor = PreferenceUtils.getBoolean("key_addr_switch", false);

        // Cart mode is entered by either the cartConfirmOrderActivity extra or the cart extra
        // below.
        if (intent.hasExtra("cartConfirmOrderActivity")) {

            fromCart = true;
        } else {
            fromCart = false;
        }

        if (intent.hasExtra("mAddressId")) {

            // Read as an int here. The cart branch below reads the same key again as a string.
            selectedAddressId = intent.getIntExtra("mAddressId", 0);
        } else {
            selectedAddressId = 0;
        }
        isEmptyEntry = intent.hasExtra("empty");

        // Under the cart extra, callers pass mAddressId as a decimal string that Integer.valueOf
        // parses, replacing the int read above. isEditMode is then cleared.
        if (intent.hasExtra("cart")) {
            fromCart = true;
            if (intent.hasExtra("isEdityAddres")) {
                isEditingAddress = true;
            } else {
                isEditingAddress = false;
            }

            if (intent.hasExtra("mAddressId")) {
                selectedAddressId = Integer.valueOf(intent.getStringExtra("mAddressId"));
            }

            isEditMode = false;
        }
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The class is chosen by the key_addr_switch preference, and both classes are used through
        // BaseAddressEditFragment.
        if (PreferenceUtils.getBoolean("key_addr_switch", false)) {
            editFragment = new NewReceiveAddressEditFragment();
        } else {
            editFragment = new ReceiveAddressEditFragment();
        }
        editFragment.setArguments(new Bundle());
        editFragment.setOnAddressSaveListener(this);
        transaction.add(R.id.receive_adress_edit_fragment_container, editFragment);
        transaction.commit();

        new StringBuilder().append("setUp: mEditFlage").append(isEditMode);
        // Built after the intent is parsed, because the constructor takes isEditMode and
        // selectedAddressId.
        addressAdapter = new ReceiveAddressListViewAdapter(isEditMode, context, selectedAddressId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        addressRecyclerView.setLayoutManager(layoutManager);
        addressRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setSelectedId(selectedAddressId);
        setupAdapterListener();

        // Callers that set this key also supply an AddressBean under EXTRA_ADDRESS_KEY, whose id
        // becomes editingAddressId.
        if (intent.hasExtra(EXTRA_EDIT_ADDRESS_KEY)) {
            selectedAddress = intent.getParcelableExtra(EXTRA_ADDRESS_KEY);
            editingAddressId = selectedAddress.getId();
        }


        isAddingNewAddress = getIntent().getBooleanExtra(EXTRA_ADD_NEW_ADDRESS_KEY, false);
        if (isAddingNewAddress) {
            // Posted to the container so the form opens after setUp and onCreate have returned,
            // not inside them.
            editFragmentContainer.post(() -> showAddAddressForm());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key skips handleBack's prompt and discardChanges: a visible form just
        // returns to the list. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editFragmentContainer.getVisibility() == View.VISIBLE) {

                showAddressList();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 公共部分埋点，及组件事件统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
        // Runs on every resume, so while isEditingAddress is set the form for selectedAddress
        // reopens each time the screen returns to the foreground.
        if (isEditingAddress) {
            showAddressForm(selectedAddress, -1);
        }
    }

    /**
     * 公共部分埋点，及组件事件统计
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Statistics.onStop is called after super.onStop.
        Statistics.getInstance().onStop(this);
    }
}
