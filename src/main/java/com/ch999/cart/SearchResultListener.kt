/*
 * Handles a Tencent suggestion search for MapSearchActivity. An empty keyword fills the activity's
 * search list and wires up its tap handler once. A non-empty keyword moves the map to the first
 * suggestion instead. A tap centres the map on that suggestion and closes the search view and
 * keyboard, leaving the list order unchanged.
 */
package com.ch999.cart

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.commonUI.ToastUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition

class SearchResultListener(
    private val keyword: String,
    private val activity: MapSearchActivity
) : HttpResponseListener<BaseObject>{



    companion object {

        private fun onSuggestionClick(
            activity: MapSearchActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int
        ) {
            // An out-of-range position yields null, so the tap does nothing.
            val item = activity.searchAdapter.data.getOrNull(i)
            if (item != null) {
                // Zoom 15, the same camera position the keyword branch of onSuccess uses.
                activity.tencentMap?.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            item.latLng, 15.0f, 0f, 30f
                        )
                    )
                )
                activity.showSearchView(false)
                // Requires searchEditText to be set, because the non-null assertion throws
                // otherwise.
                KeyboardUtils.hideSoftInput(activity.searchEditText!!)
            }

        }
    }

    override fun onSuccess(code: Int, response: BaseObject?) {
        // Responses of another type, or with null data, are dropped silently.
        val suggestionResultObject = response as? SuggestionResultObject
        if (suggestionResultObject != null) {
            val result = suggestionResultObject.data

            if (result != null) {

                // Without a keyword the suggestions are listed, otherwise the map moves to the first one
                if (keyword.isNullOrEmpty()) {
                    // Setup happens only while the list has no adapter, so later empty-keyword
                    // responses just refresh the data.
                    if (activity.searchRecyclerView?.adapter == null) {
                        activity.searchAdapter.T1(activity.emptyView)
                        activity.searchRecyclerView?.adapter = activity.searchAdapter
                        activity.searchAdapter.h { adapter, view, i -> onSuggestionClick(activity, adapter, view, i) }
                    }
                    activity.searchAdapter.T1(activity.emptyView)
                    activity.searchAdapter.B1(activity.convertSuggestions(result, false))

                }else{
                    result.getOrNull(0)?.latLng?.let { activity.tencentMap?.moveCamera(CameraUpdateFactory.newCameraPosition(
                        CameraPosition(it, 15.0f, 0f, 30f))) }

                }





            }

        }


    }

    override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
        // Only the message is toasted; the code and the throwable go unused.
        ToastUtils2.showToast(activity.context, message)
    }

}
