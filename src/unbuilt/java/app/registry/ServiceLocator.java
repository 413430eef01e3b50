package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.registry.api.OutputWriter;
import app.registry.api.Provider;
import app.registry.entry.Registration;
import app.registry.map.ActionSwitchMap;

public class ServiceLocator {

    public static Map<String, Class<? extends OutputWriter>> outputWriters = new HashMap<>();
    public static Map<String, Registration> switchMaps = new HashMap<>();
    public static Map<Class, Provider> services = new HashMap<>();
    public static Map<String, Registration> serviceIndex = new HashMap<>();
    /**
     * Priority keys are unique and kept sorted; a second interceptor with the same priority
     * throws.
     */
    public static Map<Integer, Class<?>> priorities = new ActionSwitchMap<>("More than one interceptors use same priority [%s]");

    static {
        new ArrayList<>();
    }
}
