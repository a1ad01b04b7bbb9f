/*
 * Loads an order's address-change details and submits a chosen address, and publishes each result
 * as LiveData for the activity to observe. Both requests go through one lazily created
 * OrderManageApi. A success wraps the response with obtainSuccData. An error wraps the exception
 * message with obtainFailData, using an empty string when there is no message. modifyAddress
 * rejects a null address ID before making any request.
 */
package com.ch999.order.viewmodel

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.a_2
import com.ch999.jiujibase.aacBase.BaseViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ResponseValidatingCallback
import com.ch999.order.model.bean.ChangeOrderAddressEntity
import com.ch999.order.model.request.OrderManageApi
import com.ch999.order.view.AddressChangeActivity

import okhttp3.Call

class AddressChangeViewModel : BaseViewModel<AddressChangeActivity>(){
    val changeAddressDetailData = MutableLiveData<BaseObserverData<ChangeOrderAddressEntity?>>()
    /**
     * Created on first use, then shared by the detail load and the address change.
     */
    private val orderControl: OrderManageApi by lazy { OrderManageApi() }
    override fun init() {
    }

    fun loadAddressDetail(orderId: String?) {
        orderControl.getChangeOrderAddressInfo(orderId, object : ResponseValidatingCallback<ChangeOrderAddressEntity>(a_2.P()) {
            override fun onSucc(response: ChangeOrderAddressEntity, msg: String?, status: String?, code: Int) {
                // LiveData's value setter must run on the main thread, so this relies on the
                // callback being delivered there.
                changeAddressDetailData.value = BaseObserverData.obtainSuccData(response)
            }

            override fun onError(call: Call, exception: Exception, code: Int) {
                changeAddressDetailData.value = BaseObserverData.obtainFailData(exception.message ?: "")
            }
        })
    }

    /**
     * A separate stream from changeAddressDetailData, so confirm results never reach detail
     * observers.
     */
    val modifyAddressConfirmData = MutableLiveData<BaseObserverData<Any?>>()

    fun modifyAddress(orderId: String, addressID: Int?) {
        if (addressID == null) {
            // The return below means a null ID never produces a network call, only this failure.
            modifyAddressConfirmData.value = BaseObserverData.obtainFailData("地址信息ID 为空，请退出页面重试")
            return
        }
        // The API takes addressID first and orderId second, the reverse of this method's
        // parameters.
        orderControl.changeOrderAddress(addressID, orderId, object : ResponseValidatingCallback<Any>(a_2.P()) {
            override fun onSucc(response: Any, msg: String?, status: String?, code: Int) {
                modifyAddressConfirmData.value = BaseObserverData.obtainSuccData(response)
            }

            override fun onError(call: Call, exception: Exception, code: Int) {
                modifyAddressConfirmData.value = BaseObserverData.obtainFailData(exception.message ?: "")
            }
        })
    }


}
