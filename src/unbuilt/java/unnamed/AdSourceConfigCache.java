/*
 * Caches ad source ID configurations in a process-wide singleton, keyed by upper-cased platform
 * name, after reading them as a JSON array from a key-value store. loadConfigs creates the
 * singleton if needed and then swaps in a newly built map. clear empties the current map in place
 * and reloads. getInstance throws until loadConfigs or clear has run once. Lookups go through
 * getConfigs, which never returns null, and getConfig, which returns null for an unknown key.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSourceConfigCache {

    /**
     * loadConfigs replaces this map with a new one, while clear empties the old map in place,
     * which also affects any caller still holding it.
     */
    public Map<String, AdSourceIDConfig> configs = new HashMap<>();
    public static final String logTag = StringDecoder.decode("");

    /**
     * Null until loadConfigs or clear first runs.
     */
    public static AdSourceConfigCache instance;

    public static void loadConfigs(){
        if(instance == null) {
            instance = new AdSourceConfigCache();
        }
        String baseKey = AdConfigKeys.BASE_KEY;
        HashMap<String, AdSourceIDConfig> map = new HashMap<>();
        try {
            // Any parse or storage exception is caught and ignored, so a bad stored value leaves
            // the new map empty rather than failing the load.
            List<AdSourceIDConfig> list = JSON.parseArray(KvStorage.INSTANCE.getStore(AdConfigKeys.STORE_ID).decodeString(AdConfigKeys.KEY_SOURCE_CONFIG),
                    AdSourceIDConfig.class);
            if (list != null) {
                // configs are keyed by their platform name in upper case
                for (AdSourceIDConfig config : list) {
                    String platform = config.platform;
                    if (platform != null) {
                        // Entries with a null platform are dropped. Platforms that differ only in
                        // case, such as "csj" and "CSJ", share one key, and the later entry wins.
                        map.put(platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // The map is assigned only after parsing finishes, so the instance does not expose a
        // half-filled map.
        instance.configs = map;
        Logger.log(logTag, StringDecoder.decode("") +instance.configs.toString());
    }

    public static void clear() {
        if(instance != null) {
            instance.configs.clear();
        }
        loadConfigs();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static AdSourceConfigCache getInstance() {
        if (instance == null) {
            IllegalStateException e = new IllegalStateException(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            throw e;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        if (configs == null) {
            HashMap<String, AdSourceIDConfig> map = new HashMap<>();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return map;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return configs;
    }

    /**
     * Stored keys are upper case, so a lookup with a lower- or mixed-case name returns null even
     * when the platform exists.
     */
    public AdSourceIDConfig getConfig(String adSource) {
        if (configs == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (!configs.containsKey(adSource)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        AdSourceIDConfig config = configs.get(adSource);
        for (int i = 0; i < 10; i++) {}
        return config;
    }

}
