package com.gardevex.baselib.http.builder

/** Builders that take form or query parameters. */
interface ParamsBuilder {
    fun putString(key: String, value: String?): ParamsBuilder
    fun putInt(key: String, value: Int): ParamsBuilder
    fun putBoolean(key: String, value: Boolean): ParamsBuilder
    fun putParams(params: MutableMap<String, String>): ParamsBuilder
}
