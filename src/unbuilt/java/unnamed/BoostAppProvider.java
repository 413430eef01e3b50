/*
 * Contract for getting the boost app list for a filter mode with a callback.
 */
package unnamed;

import com.gmiles.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

public interface BoostAppProvider {
    ArrayList<BoostAppInfo> getBoostApps(int filterMode, BoostAppCallback callback);

    /**
     * Declares no methods here.
     */
    public interface BoostAppCallback {
    }
}
