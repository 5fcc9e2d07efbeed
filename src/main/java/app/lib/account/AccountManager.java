/*
 * Keeps the signed-in user in three places at once: in memory, in preferences under one key, and
 * as the token header on ApiClient requests. updateUser and clearUser keep those three in step and
 * post an event on each change.
 */
package app.lib.account;

import com.app.account.api.EmptyApiStub;
import app.module.account.vip.VipFlags;
import app.base.framework.common.value.compare.TypeMatcher;
import app.core.common.net.api.model.UserInfo;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.base.common.data.prefs.SpHelper;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    public static AccountManager instance;
    public UserInfo userInfo;

    public AccountManager() {
        // Restores the saved user; when one exists, its token goes into the headers before the
        // active call so that call carries it, and AccountSessionCallback then refreshes or clears
        // the account.
        UserInfo userInfo2 = SpHelper.get("account_user_info", UserInfo.class);
        this.userInfo = userInfo2;
        if (userInfo2 != null) {
            ApiClient.commonHeaders.put("token", userInfo2.token);
            ApiClient.getObject(ApiConfig.buildUrl("/user/api/v1/active"), null, UserInfo.class, new AccountSessionCallback(this));
        }
    }

    public static AccountManager getInstance() {
        // Created lazily on first use, so the restore and the active call run only when the first
        // caller asks for the instance.
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public boolean isVip() {
        UserInfo userInfo2 = this.userInfo;
        if (userInfo2 == null) {
            return false;
        }
        int vipType = userInfo2.vipType;
        VipFlags.getEmptyFlags();
        if (TypeMatcher.matches(vipType, 0)) {
            return true;
        }
        return TypeMatcher.matches(this.userInfo.vipType, VipFlags.expireFlags);
    }

    /**
     * Whether the user holds a VIP record: a VIP type, or a bought VIP's expire time.
     */
    public boolean isSessionValid() {
        return userInfo != null && (userInfo.vipType != 0 || userInfo.vipExpireTime > 0);
    }

    /**
     * A null user is still saved and the event still posted, but the token header keeps its old
     * value.
     */
    public static void updateUser(AccountManager accountManager, UserInfo userInfo2) {
        accountManager.userInfo = userInfo2;
        SpHelper.put("account_user_info", userInfo2);
        if (userInfo2 != null) {
            ApiClient.commonHeaders.put("token", userInfo2.token);
        }
        EventBus.getDefault().post(new EmptyApiStub());
    }

    public static void clearUser(AccountManager accountManager) {
        accountManager.userInfo = null;
        SpHelper.remove("account_user_info");
        ApiClient.commonHeaders.remove("token");
        EventBus.getDefault().post(new EmptyApiStub());
    }
}
