/*
 * Resolves a string for a key by calling a one-String-argument method on a provider class whose
 * name comes from the app service, creating a new provider instance on each cache miss. Non-empty
 * results go into the static cache, so later calls for that key skip reflection. Empty, null or
 * failed results are not cached and yield "", so the next call tries again.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Resolves a value for a key through the provider class configured in the app service.
 * Non-empty results are cached; failures yield an empty string.
 */
public class ReflectiveLookup {

    /**
     * Shared by all calls and never cleared in this class; only non-empty values are stored.
     */
    public static HashMap<String, String> cache = new HashMap();

    public static String lookup(String key) {
        // A hit returns the stored value without contacting the provider.
        if (cache.containsKey(key)) {
            String value = cache.get(key);

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return value;
        } else {
            String providerClassName = AppServiceProvider.getInstance().getAppService().getProviderClassName();
            try {

                Class<?> providerClazz = Class.forName(providerClassName);
                Method method = providerClazz.getMethod(StringDecoder.decode(""), String.class);
                // newInstance needs an accessible no-argument constructor; otherwise the exception
                // caught below leads to the empty result.
                Object providerObject = providerClazz.newInstance();
                String value = (String) method.invoke(providerObject, key);
                // A null or empty value falls through to the final return of "".
                boolean isValueEmpty = TextUtils.isEmpty(value);

                if (!isValueEmpty) {
                    cache.put(key, value);

                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    return value;
                }
            } catch (ClassNotFoundException e) {
                // Each caught reflection failure is printed and ends at the empty return. Other
                // exceptions, such as a ClassCastException when the method returns a non-String,
                // are not caught here.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return "";
    }
}
