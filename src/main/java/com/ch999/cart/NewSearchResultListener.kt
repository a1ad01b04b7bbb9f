/*
 * Handles a Tencent suggestion search for NewMapSearchActivity. An empty keyword fills the
 * activity's search list and wires up its tap handler once. A non-empty keyword moves the map to
 * the first suggestion instead. A tap centres the map on that suggestion, puts it first in the
 * map-side address list, and closes the search view and keyboard.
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

class NewSearchResultListener(
    private val keyword: String,
    private val activity: NewMapSearchActivity
) : HttpResponseListener<BaseObject>{



    companion object {

        private fun onSuggestionClick(
            activity: NewMapSearchActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int
        ) {
            // getOrNull turns an out-of-range position into a no-op instead of throwing.
            val item = activity.searchAdapter.data.getOrNull(i)
            if (item != null) {
                activity.setAutoSearch(false)
                activity.mapAddressAdapter?.setSelectedPosition(0)
                // Zoom 15 on the suggestion, the same camera position the keyword branch of
                // onSuccess uses.
                activity.tencentMap?.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            item.latLng, 15.0f, 0f, 30f
                        )
                    )
                )


                // Move the chosen suggestion to the top and show the list on the map side
                var list= activity.searchAdapter.data
                val selected = list[i]

                // Remove, then insert at 0: tapping index 2 of [A, B, C] gives [C, A, B], so
                // position 0 below is the picked suggestion.
                list.remove(selected)
                list.add(0,selected)
                activity.mapAddressAdapter?.setAddressList(list,"map")
                activity.mapAddressAdapter?.setSelectedPosition(0)

                activity.showSearchView(false)
                // searchEditText must already be set, because the non-null assertion throws
                // otherwise.
                KeyboardUtils.hideSoftInput(activity.searchEditText!!)
            }

        }
    }

    override fun onSuccess(code: Int, response: BaseObject?) {
        // Responses of any other type, or with null data, are ignored without any feedback.
        val suggestionResultObject = response as? SuggestionResultObject
        if (suggestionResultObject != null) {
            val result = suggestionResultObject.data

            if (result != null) {

                // Without a keyword the suggestions are listed, otherwise the map moves to the first one
                if (keyword.isNullOrEmpty()) {
                    // Setup runs only while the list has no adapter, so later responses just
                    // refresh its data.
                    if (activity.searchRecyclerView?.adapter == null) {
                        activity.searchAdapter.T1(activity.emptyView)
                        activity.searchRecyclerView?.adapter = activity.searchAdapter
                        activity.searchAdapter.h { adapter, view, i -> onSuggestionClick(activity, adapter, view, i) }
                    }
                    activity.searchAdapter.T1(activity.emptyView)
                    activity.searchAdapter.B1(activity.convertSuggestions(result,false))

                }else{
                    result.getOrNull(0)?.latLng?.let { activity.tencentMap?.moveCamera(CameraUpdateFactory.newCameraPosition(
                        CameraPosition(it, 15.0f, 0f, 30f))) }

                }





            }

        }


    }

    override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
        // Only the message is shown; the code and the throwable are not used.
        ToastUtils2.showToast(activity.context, message)
    }

}
