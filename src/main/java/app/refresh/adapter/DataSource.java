package app.refresh.adapter;

/**
 * Callers must cast getData's result to whatever the implementation returns.
 */
public interface DataSource
{
    /**
     * 获取到原始数据
     * @return 原始数据,类型依据实现类而定
     */
    Object getData();
}
