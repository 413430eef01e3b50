package unnamed;

/**
 * 自定义 result callback
 */
public interface ResultCallback2 {
    /**
     * 回调结果
     *
     * @param result 结果的实体model
     */
    void onResult(CallbackResult result);
}
