package com.ch999.home.model.bean

import com.google.gson.annotations.SerializedName

/** Result of checking a bargain: status true may bargain, otherwise link leads to the user's running bargain. */
class BargainResultBean {
    @SerializedName("status")
    var isStatus: Boolean = false
    var link: String = ""
}
