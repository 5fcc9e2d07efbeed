package com.rs.account

import lib.app.data.net.callback.ApiCallback
import app.core.common.net.api.model.UserInfo
import lib.app.common.util.showShortToast

class AccreditLoginCallback(private val activity: RegisterLoginActivity) : ApiCallback<UserInfo> {
    override fun onSuccess(obj: UserInfo?) {
        showShortToast("登录成功")
        activity.finish()
    }

    override fun onError(code: Int, error: String) {
        showShortToast(error)
    }
}
