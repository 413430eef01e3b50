/*
 * Loads a product-id to position-id table from a JSON asset into the StrategyManager's
 * productIdToPositionId map, holding the manager's write lock while writing. A missing asset or a
 * parse failure leaves the map untouched, and parse errors are only printed.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;

import java.util.List;
import java.util.Objects;

public final class AdProductIdLoadTask implements Runnable {
    public final StrategyManager configHolder;

    public AdProductIdLoadTask(StrategyManager holder) {
        configHolder = holder;
    }

    @Override
    public final void run() {
        StrategyManager manager = this.configHolder;
        Objects.requireNonNull(manager);
        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (json != null) {
            List list = null;
            try {
                list = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                try {
                    // Each bean's productID is mapped to its positionId in list order, so a
                    // repeated productID ends with the last value in the file.
                    manager.lock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean bean = (AdProdID2PosAdIDBean) list.get(i);
                        manager.productIdToPositionId.put(bean.productID, bean.positionId);
                    }
                } catch (Throwable e) {
                    // On any failure the write lock is released through CallHelper.unlockWrite
                    // before the error is rethrown, so the error does not leave the lock held.
                    if (CallHelper.unlockWrite(manager.lock) < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    throw e;
                }
                manager.lock.writeLock().unlock();
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
