/*
 * Runs a phone-number account screen with three modes (login, register and password reset), held
 * in currentMode and changed only by the switch-mode and reset-password buttons. Each mode change
 * relabels the submit and switch buttons and slides the SMS code row in or out through
 * setSmsCodeVisible. A submit first passes through checkProtocolAgreed. It then checks the phone,
 * a 6 to 16 character password and, outside login, the SMS code, before posting to the matching
 * user endpoint with the device id. A broadcast receiver, registered in initView and released in
 * onDestroy, handles a separate accredit-login code path.
 */
package com.rs.account

import app.common.base.core.api.ApiClient
import app.core.common.net.api.ApiCallback
import app.core.common.net.api.model.UserInfo
import app.common.business.service.core.ApiConfig
import app.common.business.service.core.AppSettingsHolder
import com.app.core.platform.common.util.AppActions
import app.wallpaper.ui.common.util.intent.IntentUtils
import app.lib.account.AccountManager
import app.lib.account.EmptyTextWatcher
import app.lib.account.LoginCallback
import app.lib.account.LoginSuccessCallback
import app.lib.account.PrivacyLinkSpan
import app.lib.account.UserAgreementLinkSpan
import com.rs.account.R
import app.lib.account.RegisterCallback
import app.lib.account.RegisterPasswordCallback
import app.base.common.data.prefs.SpHelper
import app.util.StatusBarUtil
import app.util.AppUtils
import app.util.AppUtils.dpToPx
import app.util.AppUtils.showLongToast
import app.util.AppUtils.showShortToast
import app.widget.form.input.createParams
import app.widget.form.input.toStr
import app.widget.popup.dialog.DialogHelper
import androidx.core.content.ContextCompat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rs.business.abs.page.BaseActivityWithoutPresenter
import com.rs.foundation.ui.widget.SmsCodeView

/**
 * 注册登录界面
 */
class RegisterLoginActivity : BaseActivityWithoutPresenter() {

    override fun getLayoutId(): Int = R.layout.account_activity_register_login

    /**
     * Takes the "code" extra from an "accredit_login" broadcast and exchanges it for a UserInfo.
     * LoginSuccessCallback gets null phone and password here, unlike the form logins, and wraps
     * AccreditLoginCallback, which toasts and finishes this activity on success.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val code = intent?.getStringExtra("code")
            val accountManager = AccountManager.getInstance()
            // A missing extra yields a null code that is still passed to createParams; the device
            // id is added under "did" as in every other user request on this screen.
            ApiClient.getObject(ApiConfig.buildUrl("/user/api/v1/accreditLogin"), createParams("code", code).let {
                it["did"] = ApiConfig.getDeviceId()
                it
            }, UserInfo::class.java, LoginSuccessCallback(accountManager, null, null, AccreditLoginCallback(this@RegisterLoginActivity)))
        }
    }

    /**
     * Set only after registration succeeds in initView, so onDestroy unregisters only a receiver
     * that was actually registered.
     */
    private var isReceiverRegistered = false

    override fun onDestroy() {
        super.onDestroy()
        if (isReceiverRegistered) unregisterReceiver(loginReceiver)
    }

    /**
     * 切换模式 - 当前处于什么模式
     */
    @JvmField
    var currentMode = MODE_LOGIN

    override fun initView(savedInstanceState: Bundle?) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching loginReceiver,
        // which is needed once the receiver can start a login request.
        ContextCompat.registerReceiver(this, loginReceiver, IntentFilter("accredit_login"), ContextCompat.RECEIVER_NOT_EXPORTED)
        isReceiverRegistered = true
        StatusBarUtil.applyStatusBarPadding(findViewById<ImageView>(R.id.backIconView))
        findViewById<TextView>(R.id.titleView).text = "你好，\n欢迎来到${getString(R.string.app_name)}"
        val loginProtocol: TextView = findViewById<TextView>(R.id.loginProtocol)
        // 获取协议文本
        val protocolText: String = getString(R.string.account_protocol_desc)
        val spannableString = SpannableString(protocolText)

        // 处理《隐私政策》
        val privacyPolicyStart = protocolText.indexOf("《隐私政策》")
        // indexOf returns -1 when the title is absent, which gives an end of -1 + 6 = 5; the start
        // check below is what keeps such a case from being spanned.
        val privacyPolicyEnd = privacyPolicyStart + "《隐私政策》".length

        // 处理《用户协议》
        val userAgreementStart = protocolText.indexOf("《用户协议》")
        val userAgreementEnd = userAgreementStart + "《用户协议》".length

        // 确保索引有效再设置 Span
        if (privacyPolicyStart > 0 && privacyPolicyEnd <= protocolText.length) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span; when a
            // title fails the check, that part simply stays plain text.
            spannableString.setSpan(PrivacyLinkSpan(this), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (userAgreementStart > 0 && userAgreementEnd <= protocolText.length) {
            spannableString.setSpan(UserAgreementLinkSpan(this), userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        loginProtocol.text = spannableString
        // LinkMovementMethod routes taps on the text to the spans set above, and the transparent
        // highlight stops the pressed span from showing a coloured background.
        loginProtocol.movementMethod = LinkMovementMethod.getInstance()
        loginProtocol.highlightColor = resources.getColor(android.R.color.transparent)
        findViewById<ImageView>(R.id.backIconView).setOnClickListener { view: View ->
            this@RegisterLoginActivity.onBackClick(view)
        }
        // Each of these three watchers shows its field's clear button only while the field has
        // text, so emptying a field by hand or by its clear button also hides the button.
        findViewById<EditText>(R.id.phoneInputView).addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(R.id.clearPhoneView).visibility = if(s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        findViewById<EditText>(R.id.passwordInputView).addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(R.id.clearPasswordView).visibility = if(s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        findViewById<EditText>(R.id.smsCodeInputView).addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(R.id.clearCodeView).visibility = if(s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        findViewById<ImageView>(R.id.clearPhoneView).setOnClickListener { view: View ->
            onClearPhoneClick(view)
        }
        findViewById<ImageView>(R.id.clearPasswordView).setOnClickListener { view: View ->
            onClearPasswordClick(view)
        }
        findViewById<ImageView>(R.id.clearCodeView).setOnClickListener { view: View ->
            onClearCodeClick(view)
        }
        findViewById<TextView>(R.id.registerView).setOnClickListener { view: View ->
            onSubmitClick(view)
        }
        findViewById<TextView>(R.id.gotoLoginView).setOnClickListener { view: View ->
            onSwitchModeClick(view)
        }
        findViewById<SmsCodeView>(R.id.sendSmsCodeView).setOnClickListener { view: View ->
           onSendSmsCodeClick(view)
        }
        findViewById<TextView>(R.id.resetPasswordView).setOnClickListener { view: View ->
            onResetPasswordClick(view)
        }

        // Pre-fills the form from the values stored under these keys, so clear buttons appear at
        // once through the watchers registered above.
        findViewById<EditText>(R.id.phoneInputView).setText(SpHelper.getString("login_phone_num"))
        findViewById<EditText>(R.id.passwordInputView).setText(SpHelper.getString("login_password"))

        val serviceNum: String = AppSettingsHolder.getSettings().wxServiceNum
        findViewById<TextView>(R.id.contactServiceView).text = "遇到问题？请联系微信客服${serviceNum}"
        // The same service number is shown in the label and handed to copyWechatNum, so the copied
        // text matches what the user reads.
        findViewById<TextView>(R.id.contactServiceView).setOnClickListener { view: View -> this@RegisterLoginActivity.copyWechatNum(serviceNum, view) }

        // The other-app login row is hidden unconditionally on this screen.
        findViewById<LinearLayout>(R.id.otherAppLoginRoot).visibility = View.GONE
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun copyWechatNum(serviceNum: String, view: View) {
        showLongToast("客服微信号${serviceNum}已复制到剪切板")
        // The toast is shown before WeChat is opened and the number is copied, so the message
        // appears as the user leaves for the other app.
        AppActions.openWeChat(this)
        IntentUtils.copyToClipboard(this, serviceNum)
    }

    /**
     * 清除手机号
     */
    private fun onClearPhoneClick(view: View) {
        findViewById<EditText>(R.id.phoneInputView).setText(null)
    }

    /**
     * 切换登录/注册
     */
    private fun onSwitchModeClick(view: View) {
        // Login goes to register, and both register and reset go back to login, so the when below
        // only ever sees login or register.
        if (currentMode == MODE_LOGIN) {
            currentMode = MODE_REGISTER
        } else if (currentMode == MODE_REGISTER) {
            currentMode = MODE_LOGIN
        } else if (currentMode == MODE_RESET_PASSWORD) {
            currentMode = MODE_LOGIN
        }
        when(currentMode) {
            MODE_LOGIN -> {
                setSmsCodeVisible(false)
                findViewById<TextView>(R.id.registerView).text = "登录"
                findViewById<TextView>(R.id.gotoLoginView).text = "去注册"
            }
            MODE_REGISTER -> {
                setSmsCodeVisible(true)
                findViewById<TextView>(R.id.registerView).text = "注册"
                findViewById<TextView>(R.id.gotoLoginView).text = "去登录"
            }
        }
    }

    private fun onResetPasswordClick(view: View) {
        // A second press while already in reset mode changes nothing and just repeats the
        // instructions.
        if (currentMode == MODE_RESET_PASSWORD) {
            showShortToast("输入新密码，并发送验证码即可重置密码")
            return
        }
        currentMode = MODE_RESET_PASSWORD
        // Reset mode needs the SMS code row, like register; the switch button now returns to
        // login.
        setSmsCodeVisible(true)
        findViewById<TextView>(R.id.registerView).text = "重置密码"
        findViewById<TextView>(R.id.gotoLoginView).text = "去登录"
    }

    private fun onSendSmsCodeClick(view: View) {
        val phoneNum = findViewById<EditText>(R.id.phoneInputView).toStr()
        // Only the phone number is checked before sending; the password and the code are not
        // needed to request a code.
        if (TextUtils.isEmpty(phoneNum)) {
            showShortToast("手机号不能为空")
            return
        }
        val params = createParams("phone_num", phoneNum)
        params["pkg_name"] = AppUtils.getPackageName()
        // 不同模式对应不同的短信场景
        when (currentMode) {
            // Each mode sends its own scene_type value, so a code requested in one mode belongs to
            // that mode's scene.
            MODE_REGISTER -> params["scene_type"] = "161"
            MODE_LOGIN -> params["scene_type"] = "162"
            MODE_RESET_PASSWORD -> params["scene_type"] = "163"
        }
        // The response body is read as a String and ignored; only a successful call starts the
        // countdown, and a failure just toasts the server error.
        ApiClient.getObject(ApiConfig.buildUrl("/user/api/v1/sendSmsCode"), params, String::class.java, object : ApiCallback<String> {
            override fun onError(code: Int, error: String) {
                showShortToast(error)
            }

            override fun onSuccess(obj: String?) {
                showShortToast("验证码已发送，请注意查收")
                findViewById<SmsCodeView>(R.id.sendSmsCodeView).let {
                    // Saving the current text and colour first lets the countdown restore the
                    // button's label and colour when it ends.
                    it.countdown = 60
                    it.originalText = it.text
                    it.normalColor = it.currentTextColor
                    // Removing any pending message 1 before sending a new one keeps two countdown
                    // chains from running at once if this success arrives again.
                    it.handler.removeMessages(1)
                    it.handler.sendEmptyMessage(1)
                    // From here the button ignores taps; nothing in this block makes it clickable
                    // again.
                    it.isClickable = false
                }
            }
        })
    }



    /**
     * Each branch reads the fields at the time the action runs, which may be after the protocol
     * dialog is confirmed, and stops at the first failed check with a toast.
     */
    private fun onSubmitClick(view:View) {
        checkProtocolAgreed {
            when(currentMode) {
                MODE_LOGIN -> {
                    val phoneNum = findViewById<EditText>(R.id.phoneInputView).toStr()
                    if (TextUtils.isEmpty(phoneNum)) {
                        showShortToast("手机号不能为空")
                        return@checkProtocolAgreed
                    }
                    val password = findViewById<EditText>(R.id.passwordInputView).toStr()
                    // The bounds are inclusive: a 5-character password is rejected, 6 and 16 pass,
                    // and 17 is rejected.
                    if (password.length < 6) {
                        showShortToast("密码不能少于6位")
                        return@checkProtocolAgreed
                    } else if (password.length > 16) {
                        showShortToast("密码不能多于16位")
                        return@checkProtocolAgreed
                    }
                    val smsCode = findViewById<EditText>(R.id.smsCodeInputView).toStr()
                    val accountManager = AccountManager.getInstance()
                    // LoginSuccessCallback receives the typed phone and password, unlike the
                    // accredit path, and wraps LoginCallback for the result shown to the user.
                    ApiClient.getObject(ApiConfig.buildUrl("/user/api/v1/login"), createParams("phone_num", phoneNum, "password", password).let{
                        // In login mode the SMS code is optional and is sent only when the field
                        // is not empty.
                        if (!TextUtils.isEmpty(smsCode)) it["sms_code"] = smsCode
                        it["did"] = ApiConfig.getDeviceId()
                        it
                    }, UserInfo::class.java, LoginSuccessCallback(accountManager, phoneNum, password ,LoginCallback(this@RegisterLoginActivity)))
                }
                MODE_REGISTER -> {
                    val phoneNum = findViewById<EditText>(R.id.phoneInputView).toStr()
                    if (TextUtils.isEmpty(phoneNum)) {
                        showShortToast("手机号不能为空")
                        return@checkProtocolAgreed
                    }
                    val password = findViewById<EditText>(R.id.passwordInputView).toStr()
                    if (password.length < 6) {
                        showShortToast("密码不能少于6位")
                        return@checkProtocolAgreed
                    } else if (password.length > 16) {
                        showShortToast("密码不能多于16位")
                        return@checkProtocolAgreed
                    }
                    val smsCode = findViewById<EditText>(R.id.smsCodeInputView).toStr()
                    // Register, unlike login, refuses to submit without an SMS code.
                    if (TextUtils.isEmpty(smsCode)) {
                        showShortToast("验证码不能为空")
                        return@checkProtocolAgreed
                    }
                    val accountManager = AccountManager.getInstance()
                    ApiClient.getObject(ApiConfig.buildUrl("/user/api/v1/register"), createParams("phone_num", phoneNum, "password", password).let {
                        it["sms_code"] = smsCode
                        it["did"] = ApiConfig.getDeviceId()
                        it
                    }, UserInfo::class.java, LoginSuccessCallback(accountManager, phoneNum, password, RegisterCallback(this@RegisterLoginActivity)))
                }
                MODE_RESET_PASSWORD -> {
                    val phoneNum = findViewById<EditText>(R.id.phoneInputView).toStr()
                    if (TextUtils.isEmpty(phoneNum)) {
                        showShortToast("手机号不能为空")
                        return@checkProtocolAgreed
                    }
                    val password = findViewById<EditText>(R.id.passwordInputView).toStr()
                    if (password.length < 6) {
                        showShortToast("密码不能少于6位")
                        return@checkProtocolAgreed
                    } else if (password.length > 16) {
                        showShortToast("密码不能多于16位")
                        return@checkProtocolAgreed
                    }
                    val smsCode = findViewById<EditText>(R.id.smsCodeInputView).toStr()
                    if (TextUtils.isEmpty(smsCode)) {
                        showShortToast("验证码不能为空")
                        return@checkProtocolAgreed
                    }
                    // Reset posts the new password with the SMS code, reads a String response and
                    // goes through RegisterPasswordCallback without AccountManager or
                    // LoginSuccessCallback.
                    ApiClient.getObject(ApiConfig.buildUrl("/user/api/v1/resetPassword"), createParams("phone_num", phoneNum, "password", password).let {
                        it["sms_code"] = smsCode
                        it["did"] = ApiConfig.getDeviceId()
                        it
                    }, String::class.java, RegisterPasswordCallback(this@RegisterLoginActivity))
                }
            }
        }
    }

    /**
     * 未勾选协议时先弹窗确认，确认后勾选协议并继续执行
     */
    fun checkProtocolAgreed(action: () -> Unit) {
        // When the box is unchecked, the dialog shows the same spanned protocol text; action runs
        // only from the dialog's click listener, which first ticks the box so later submits skip
        // the dialog.
        if (!findViewById<CheckBox>(R.id.protocolAgreed).isChecked) {
            DialogHelper.showProtocolDialog(this, null, findViewById<TextView>(R.id.loginProtocol).text, View.OnClickListener {
                findViewById<CheckBox>(R.id.protocolAgreed).isChecked = true
                action()
            })
        } else {
            action()
        }
    }

    /**
     * 清除密码
     */
    private fun onClearPasswordClick(view: View) {
        findViewById<EditText>(R.id.passwordInputView).setText(null)
    }

    /**
     * 清空验证码
     */
    private fun onClearCodeClick(view: View) {
        findViewById<EditText>(R.id.smsCodeInputView).setText(null)
    }

    fun setSmsCodeVisible(visible: Boolean) {
        // Returns early when the row is already in the requested state: a positive height counts
        // as shown, and zero or a negative height counts as hidden.
        if (visible && findViewById<FrameLayout>(R.id.smsCodeView).layoutParams.height > 0 || !visible && findViewById<FrameLayout>(R.id.smsCodeView).layoutParams.height <= 0 ) return
        var height = findViewById<FrameLayout>(R.id.smsCodeView).layoutParams.height
        // A non-positive height, such as 0 after a collapse or WRAP_CONTENT (-2), is replaced by
        // 60dp, so showing a collapsed row animates 0 to dpToPx(60).
        if (height <= 0) height = dpToPx( 60f)
        // Hiding a 60dp row animates from that height down to 0, leaving layoutParams.height at 0
        // so the next show takes the 60dp fallback.
        ValueAnimator.ofInt(if (visible) 0 else height, if (visible) height else 0).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                findViewById<FrameLayout>(R.id.smsCodeView).layoutParams.height = animatedValue
                findViewById<FrameLayout>(R.id.smsCodeView).requestLayout()
                // Alpha follows the animation fraction, so the row fades in while growing and
                // fades out while shrinking; at fraction 0.5 the alpha is 0.5 either way.
                findViewById<FrameLayout>(R.id.smsCodeView).alpha = if (visible) it.animatedFraction else 1 - it.animatedFraction
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs after both showing and hiding, so the code field is empty whenever the
                    // mode changes.
                    findViewById<EditText>(R.id.smsCodeInputView).setText(null)
                }
            })
            start()
        }
    }

    companion object {
        /**
         * Plain int codes compared in onSwitchModeClick, onResetPasswordClick, onSendSmsCodeClick
         * and onSubmitClick; currentMode starts at MODE_LOGIN.
         */
        private const val MODE_REGISTER = 0
        private const val MODE_LOGIN = 1
        private const val MODE_RESET_PASSWORD = 2
    }
}
