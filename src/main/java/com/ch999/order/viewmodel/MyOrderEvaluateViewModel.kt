package com.ch999.order.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.aacBase.BaseViewModel
import com.ch999.jiujibase.util.ResponseValidatingCallback
import com.ch999.order.model.bean.AreaCommentBean
import com.ch999.order.model.bean.NewOrderEvaluateData
import com.ch999.order.model.bean.ServiceRecommendBean
import com.ch999.order.model.request.OrderManageApi
import com.ch999.order.view.MyOrderEvaluateFragment
import okhttp3.Call

/**
 * The newer order evaluation of the order named by code and type, shared by MyOrderEvaluateFragment and its service
 * page: loadData fetches it (evaluateFlag turns true), submit sends it whole and hintMessage gets the answer's message.
 * selectedTab is the tab the member tapped, tabPosition the section the page has scrolled to.
 */
class MyOrderEvaluateViewModel : BaseViewModel<MyOrderEvaluateFragment>() {
    var code = ""
    var type = ""
    var evaluateData = NewOrderEvaluateData()
    var bonusPoints = 0
    var isOnlyProduct = false
    var isVideoUploading = false

    val evaluateFlag = MutableLiveData<Boolean>()
    val isOldEvaluate = MutableLiveData<Boolean>()
    val points = MutableLiveData<Int>()
    val totalPoints = MutableLiveData<Int>()
    val hintMessage = MutableLiveData<String>()
    val selectedTab = MutableLiveData<Int>()
    val tabPosition = MutableLiveData<Int>()
    val pagerHeight = MutableLiveData<Int>()

    private val orderControl: OrderManageApi by lazy { OrderManageApi() }

    fun loadData(context: Context) {
        orderControl.getNewOrderEvaluateInfo(context, code, type, object : ResponseValidatingCallback<NewOrderEvaluateData>(context) {
            override fun onSucc(response: NewOrderEvaluateData, msgCode: String?, message: String?, count: Int) {
                evaluateData = response
                bonusPoints = response.bonusPoints
                // Only products to rate: no staff, no store and no recommendation.
                isOnlyProduct = response.employees.isNullOrEmpty() && response.areaComments == AreaCommentBean()
                        && response.recommend == ServiceRecommendBean()
                evaluateFlag.value = true
                points.value = response.totalPoints
            }

            override fun onError(call: Call, exception: Exception, code: Int) {
                ToastUtils2.show(context, exception.message ?: "")
            }
        })
    }

    fun submit(context: Context) {
        orderControl.addOrderComment(context, JSON.toJSONString(evaluateData), object : ResponseValidatingCallback<String>(context) {
            override fun onSucc(response: String, msgCode: String?, message: String?, count: Int) {
                hintMessage.value = message ?: ""
            }

            override fun onError(call: Call, exception: Exception, code: Int) {
                ToastUtils2.show(context, exception.message ?: "")
            }
        })
    }

    fun setPagerHeight(height: Int) {
        pagerHeight.value = height
    }
}
