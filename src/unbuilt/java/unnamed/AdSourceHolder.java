package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 持有另一个 BaseItem 的接口。
 */
public interface AdSourceHolder extends BaseItem {
    /**
     * 获取被持有的 BaseItem 对象。
     *
     * @return 被持有的 BaseItem
     */
    @NotNull
    BaseItem getDelegate();
}
