package app.base.framework.common.value.compare;

/**
 * 会员类型(vipType)按位标记的比较
 */
public class TypeMatcher {

    /**
     * type 为已开通的类型(非 0)且含有 flags 的全部标记位; flags 为空标记(0)时只看是否开通
     */
    public static boolean matches(int type, int flags) {
        return type != 0 && (type & flags) == flags;
    }
}
