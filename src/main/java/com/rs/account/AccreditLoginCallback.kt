/*
 * Shows a toast and closes the given RegisterLoginActivity when an accredited login succeeds, or
 * toasts the error text when it fails.
 */
package com.rs.account

import app.core.common.net.api.ApiCallback
import app.core.common.net.api.model.UserInfo
import app.util.AppUtils.showShortToast

class AccreditLoginCallback(private val activity: RegisterLoginActivity) : ApiCallback<UserInfo> {
    override fun onSuccess(obj: UserInfo?) {
        showShortToast("登录成功")
        activity.finish()
    }

    override fun onError(code: Int, error: String) {
        showShortToast(error)
    }
}
