/*
 * Holds bit values for membership option flags, each a power of two so they can be combined with
 * bitwise OR; for example, flagBit1 is 2 and flagBit10 is 1024.
 */
package app.module.account.vip;

import app.common.business.service.core.ApiConfig;
import app.image.request.ContextHolder;

public class VipFlags {

    public static final int flagBit0 = (int) Math.pow(2, 0);

    public static final int flagBit1 = (int) Math.pow(2, 1);

    public static final int flagBit10 = (int) Math.pow(2, 10);

    /**
     * 限时会员的标记位
     */
    public static final int expireFlags = flagBit0;


    /**
     * 获取所有开启选项
     */
    public static int getFullFlags() {
        // Both getters throw NullPointerException while ApiConfig.environment is unset, so they
        // may be called only after it has been assigned.
        ContextHolder config = ApiConfig.environment;
        if (config == null) {
            throw new NullPointerException();
        }

        //是否允许QQ支付
        return flagBit10;
    }


    /**
     * 获取空标记
     */
    public static int getEmptyFlags() {
        ContextHolder config = ApiConfig.environment;
        if (config == null) {
            throw new NullPointerException();
        }

        return 0;
    }


}
