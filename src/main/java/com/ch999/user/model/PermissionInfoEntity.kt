package com.ch999.user.model

/**
 * One row of the permissions page: a runtime permission name (or PermissionInfoAdapter.MSG_PERMISSION
 * for notifications, or "" for a switch of the app's own whose state is [enable]), and a [clipLink]
 * that opens the app's own setting page instead of the system one.
 */
data class PermissionInfoEntity(
    val permissionIc: String,
    val permissionName: String,
    val permissionDec: String,
    val permission: String,
    var enable: Boolean = false,
    val clipLink: String = ""
)
