/*
 * Builds report paths from Activity and Fragment class names plus sorted query parameters, and
 * keeps two page slots, current and left, mirrored to a JSON file. The constructor restores both
 * slots from the file. setPreviousPage fills current, recordLeave copies current into left, and
 * each change rewrites the file. The public slot methods are synchronized on the recorder.
 */
package com.ch999.lib.statistics.activity

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import org.json.JSONObject
import java.io.File

/**
 * 路径为类的简单名（Fragment 为 宿主Activity/Fragment），参数按 key 排序拼成查询串，
 * 如 ProductDetailActivity?ppid=1。当前页面和离开的页面保存在 filesDir 下的 fileName（JSON），
 * 进程重启后仍可作为下一个页面的来源。
 */
class ActivityPathRecorder(application: Application, fileName: String) : ActivityInfo {
    private val file = File(application.filesDir, fileName)
    private var current: String? = null
    private var left: String? = null

    init {
        try {
            if (file.exists()) {
                val json = JSONObject(file.readText())
                // optString gives an empty string for a missing key, which is mapped back to null.
                current = json.optString(KEY_CURRENT).ifEmpty { null }
                left = json.optString(KEY_LEFT).ifEmpty { null }
            }
        } catch (e: Exception) {
            // A malformed file is removed, so both slots start null.
            file.delete()
        }
    }

    override fun activityPath(activity: Activity, params: Map<String, String>?): String? =
        withParams(activity.javaClass.simpleName, params)

    override fun fragmentPath(fragment: Fragment, params: Map<String, String>?): String? {
        // A Fragment not attached to an Activity has no path and yields null.
        val host = fragment.activity ?: return null
        return withParams(host.javaClass.simpleName + "/" + fragment.javaClass.simpleName, params)
    }

    @Synchronized
    override fun pageName(): String? = left

    @Synchronized
    override fun previousPage(): String? = current

    @Synchronized
    override fun setPreviousPage(path: String) {
        current = path
        save()
    }

    /** 页面离开时由 ActivityPathCallback 调用：当前页面成为“离开的页面”。 */
    @Synchronized
    fun recordLeave() {
        // Before any page is set, a pause leaves left unchanged and writes nothing.
        if (current != null) {
            left = current
            save()
        }
    }

    private fun save() {
        try {
            file.writeText(JSONObject().put(KEY_CURRENT, current.orEmpty()).put(KEY_LEFT, left.orEmpty()).toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun withParams(name: String, params: Map<String, String>?): String =
        if (params.isNullOrEmpty()) name
        else name + "?" + params.toSortedMap().entries.joinToString("&") { it.key + "=" + it.value }

    private companion object {
        const val KEY_CURRENT = "current"
        const val KEY_LEFT = "left"
    }
}
