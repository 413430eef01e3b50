/*
 * Lazily creates one shared provider holder that looks up the app service through ARouter by a
 * fixed route path. It caches each looked-up provider in a map keyed by that path, so later calls
 * skip the router.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gmiles.base.router.app.IAppService;

import java.util.HashMap;

/**
 * app模块服务提供者
 */
public class AppServiceProvider {

    public static volatile AppServiceProvider instance;

    public HashMap<String, IProvider> providers = new HashMap<>();

    public static AppServiceProvider getInstance() {
        // Double-checked locking, with the volatile field making the fully built instance visible
        // to other threads.
        if (instance == null) {
            synchronized (AppServiceProvider.class) {
                if (instance == null) {
                    instance = new AppServiceProvider();
                }
            }
        }
        return instance;
    }

    public IAppService getAppService() {
        IProvider provider = null;
        String providerName = "/app/provider/AppService";
        if(TextUtils.isEmpty(providerName)){
            return (IAppService) provider;
        }

        // A cache hit returns the stored provider without another router navigation.
        if(providers.containsKey(providerName)){
            provider = providers.get(providerName);
        }else{
            try {
                provider =  (IProvider) ARouter.getInstance().build(providerName).navigation();
                providers.put(providerName, provider);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return (IAppService) provider;
    }
}
