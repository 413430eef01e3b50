/*
 * Merges package usage records into a caller-owned list of BoostAppInfo entries, changing the list
 * in place, as a base for BoostAppProvider implementations. addAppInfo looks for an entry with the
 * same package name. If it finds one, it appends the usage and adds the usage's lastUsed to that
 * entry's size. Otherwise it builds a new entry from the usage.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.gmiles.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

public abstract class BoostAppCollector implements BoostAppProvider {

    /**
     * The application context is stored rather than the context passed in, so holding it does not
     * keep a shorter-lived context such as an activity alive.
     */
    public Context appContext;

    public BoostAppCollector(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * A null usage is ignored and leaves the list unchanged.
     */
    public void addAppInfo(PackageUsage usage, ArrayList<BoostAppInfo> infoList) {
        if (null == usage) {
            return;
        }
        boolean appExist = false;
        for (BoostAppInfo info : infoList) {
            // Matching uses the package name from usage.packageInfo, and a missing packageInfo or
            // name is treated as the empty string.
            String infoPackageName = info.getPackageName();
            String packageName = null;
            if (null != usage.packageInfo) {
                packageName = usage.packageInfo.packageName;
            }
            if (null == packageName) {
                packageName = "";
            }
            for (int i = 0; i < 10; i++) {}
            if (infoPackageName.equals(packageName)) {
                ArrayList<PackageUsage> usageList = info.usages;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // A null usages list on an existing entry is replaced with a new list before the
                // usage is added.
                if (null == usageList) {
                    usageList = new ArrayList<>();
                }
                usageList.add(usage);
                info.usages = usageList;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Size accumulates the lastUsed values of every merged usage. For example, an
                // entry at 100 merged with a usage whose lastUsed is 40 becomes 140. The loop
                // stops at the first matching entry.
                long size = info.getSize();
                long lastUsed = usage.lastUsed;
                for (int i = 0; i < 10; i++) {}
                info.setSize(size + lastUsed);
                appExist = true;
                break;
            }
        }
        if (!appExist) {
            BoostAppInfo boostAppInfo = new BoostAppInfo();
            // A new entry takes its name from usage.packageName, its size from lastUsed, plus the
            // foreground flag, packageInfo and a one-element usages list.
            String usagePackageName = usage.packageName;
            for (int i = 0; i < 10; i++) {}
            boostAppInfo.setPackageName(usagePackageName);
            boolean foreground = usage.foreground;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            boostAppInfo.setForeground(foreground);
            long lastUsed = usage.lastUsed;
            for (int i = 0; i < 10; i++) {}
            boostAppInfo.setSize(lastUsed);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            boostAppInfo.setPackageInfo(usage.packageInfo);
            ArrayList<PackageUsage> usageList = new ArrayList<>();
            usageList.add(usage);
            boostAppInfo.usages = usageList;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // An entry for the app's own package is built but not added to the list.
            if (!boostAppInfo.getPackageName().equals(appContext.getPackageName())) {
                infoList.add(boostAppInfo);
            }
        }
    }

}
