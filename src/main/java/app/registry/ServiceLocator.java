/*
 * Static, process-wide registries of route groups, route metadata, provider instances by class,
 * service metadata and interceptor classes keyed by priority.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import app.registry.map.UniqueKeyTreeMap;

public class ServiceLocator {

    public static Map<String, Class<? extends IRouteGroup>> outputWriters = new HashMap<>();
    public static Map<String, RouteMeta> switchMaps = new HashMap<>();
    public static Map<Class, IProvider> services = new HashMap<>();
    public static Map<String, RouteMeta> serviceIndex = new HashMap<>();
    /**
     * Rejects a second interceptor at an existing priority with a RuntimeException naming that
     * priority, instead of silently replacing it.
     */
    public static Map<Integer, Class<?>> priorities = new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");

    static {
        new ArrayList<>();
    }
}
