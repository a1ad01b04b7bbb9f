/*
 * Wraps Router.RouterBuilder navigation. Each method that builds a route does nothing when the url
 * is null or empty. The for-result variants need an Activity and a request code, and the others
 * accept a nullable Context. openRouteWithObject flattens an object into a Bundle and then
 * delegates to openRoute or openRouteWithParams.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.f0_2
import com.gardevex.mylib.Routers.Router
import org.json.JSONException
import org.json.JSONObject

object RouteNavigator {
    fun startActivityForResult(activity: Activity, url: String?, requestCode: Int) {
        if (!url.isNullOrEmpty()) {
            ((Router.RouterBuilder().setPath(url))
                .setRequestCode(requestCode))
                .setActivity(activity)
                .go()
        }
    }

    fun openRoute(context: Context?, url: String?) {
        if (!url.isNullOrEmpty()) {
            (Router.RouterBuilder().setPath(url))
                .setContext(context)
                .go()
        }
    }

    fun openRouteWithParams(context: Context?, url: String?, params: Bundle) {
        if (!url.isNullOrEmpty()) {
            ((Router.RouterBuilder().setPath(url))
                .setBundle(params))
                .setContext(context)
                .go()
        }
    }

    /**
     * Throws JSONException when the string from f0_2.v is not a JSON object. The object is
     * converted even when the url is empty, because only the delegated calls check it.
     */
    @Throws(JSONException::class)
    fun openRouteWithObject(context: Context?, url: String?, params: Any) {
        var bundle: Bundle
        val json = f0_2.v(params)
        val jsonObject = JSONObject(json)
        val it: Iterator<String> = jsonObject.keys()
        bundle = Bundle()
        while (it.hasNext()) {
            val key: String = it.next()
            val value = jsonObject[key]
            // Only top-level keys are copied. Int stays an int and every other type becomes its
            // toString, e.g. {"id":3,"price":2.5,"tags":["a"]} gives int 3, "2.5" and "[\"a\"]".
            if (value is Int) {
                bundle.putInt(key, value)
            } else if (value is String) {
                bundle.putString(key, value)
            } else {
                bundle.putString(key, value.toString())
            }
        }
        // An object with no keys opens the route without a bundle.
        if (bundle.isEmpty) {
            openRoute(context, url)
        } else {
            openRouteWithParams(context, url, bundle)
        }
    }

    fun startActivityWithBundleForResult(activity: Activity, url: String?, params: Bundle, requestCode:Int) {
        if (!url.isNullOrEmpty()) {
            ((Router.RouterBuilder().setPath(url))
                .setRequestCode(requestCode))
                .setBundle(params)
                .setActivity(activity)
                .go()
        }
    }
}
