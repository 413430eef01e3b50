/*
 * Coordinates one garbage scan and assembles its result. startScan resets all state, creates a
 * fresh handler thread and hands a ScanLauncher to ScanExecutor. The scan tasks write their lists
 * into this object's public fields and post numbered messages; the handler processes these one at
 * a time, setting the matching done flag. The four database slice results collect in scannedItems,
 * and tryMergeResults groups them once all four have arrived. publishResults is called as parts
 * finish, but it builds resultList and notifies the listener only when all six done flags are set.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 协调 ScanHelper 所有扫描任务，并汇总结果。
 */
public class GarbageScanner {
    /**
     * Kept as given. The helper below is built from the application-wide context instead.
     */
    public Context context;
    public ScanHelper scanHelper;
    /**
     * Replaced on each startScan. Tasks post their completion messages here, so it must exist
     * before any task runs.
     */
    public Handler handler;
    /**
     * One flag per part of the scan. publishResults needs all five of these and androidDataDone to
     * be true.
     */
    public boolean dbScanDone, apkScanDone, processScanDone, systemScanDone, appCacheScanDone;
    /**
     * These four track the database slices. tryMergeResults resets them once all four have been
     * seen.
     */
    public boolean db1Done = false, db2Done = false, db3Done = false, db4Done = false, androidDataDone;
    /**
     * The same listener the helper reports sizes to; it is also told when the whole scan is
     * complete.
     */
    public ScanHelper.ScanListener listener;
    /**
     * Per-part results written by the scan tasks. mergedGarbage combines the database groups with
     * the app data groups.
     */
    public List<OneLevelGarbageInfo> androidDataGarbage, memoryGarbage, apkGarbage, systemGarbage, mergedGarbage;
    /**
     * scannedItems gathers raw items from the database slices until tryMergeResults moves them
     * into one group and clears it.
     */
    public List<SecondLevelGarbageInfo> appCacheGarbage, scannedItems = new ArrayList<>();
    /**
     * Final flattened output. startScan replaces it, and publishResults fills it with merged
     * groups, then APK, memory and system groups.
     */
    public List<OneLevelGarbageInfo> resultList = new ArrayList<>();
    /**
     * Records read and filtered by ScanLauncher; each DbSlice task reads one index range of this
     * list.
     */
    public List<CacheRecord> dbRecords;
    /**
     * Package rules read by ScanLauncher. With no rules, the slice scan is not started.
     */
    public List<PackageRule> dbRules;

    public GarbageScanner(Context context, ScanHelper.ScanListener scanListener) {
        this.listener = scanListener;
        // The helper reports sizes to the same listener passed in here.
        scanHelper = new ScanHelper(AppContext.Holder.INSTANCE.context);
        scanHelper.listener = scanListener;
        this.context = context;
    }

    /**
     * Called on the handler thread after each slice reports. It does nothing until all four slice
     * flags are set.
     */
    public static void tryMergeResults(GarbageScanner scanner) {
        if (scanner.db1Done && scanner.db2Done && scanner.db3Done && scanner.db4Done) {
            LogUtils.i(TextHelper.newBuilderWith("Alex:Class name = CleanUtils2 ,methodname = dealGarbageList ,合并数据库垃圾 --start-- ")
                    .append(System.currentTimeMillis()).toString());
            // The flags are reset at once, so the merge runs only once for each set of four slice
            // reports.
            scanner.db1Done = scanner.db2Done = scanner.db3Done = scanner.db4Done = false;

            if (scanner.mergedGarbage == null)
                scanner.mergedGarbage = new ArrayList<>();
            ArrayList ruleGarbage = new ArrayList();
            ArrayList otherGarbage = new ArrayList();
            OneLevelGarbageInfo otherInfo = null;
            // With no rules or no scanned items there is nothing to group, so the database part is
            // only marked done in the else branch.
            if (scanner.dbRules != null && scanner.scannedItems != null && scanner.scannedItems.size() != 0 && scanner.dbRules.size() != 0) {
                int ruleIndex;
                if (scanner.dbRules.size() > 0) {
                    for (ruleIndex = 0; ruleIndex < scanner.dbRules.size(); ++ruleIndex) {
                        if (scanner.dbRules.get(ruleIndex) != null) {
                            OneLevelGarbageInfo ruleInfo = new OneLevelGarbageInfo();

                            int itemIndex;
                            for (itemIndex = 0; itemIndex < scanner.scannedItems.size(); ++itemIndex) {
                                if (scanner.scannedItems.get(itemIndex) != null && !TextUtils.isEmpty(null)) {
                                    throw null;
                                }
                            }
                            if (ruleInfo.getTotalSize() > 0L) {
                                throw null;
                            }
                        }
                    }
                }

                // All scanned items go into one group named 其他垃圾. The search below reuses such a
                // group if otherGarbage already holds one.
                if (scanner.scannedItems.size() > 0) {
                    Iterator iterator = otherGarbage.iterator();

                    while (iterator.hasNext()) {
                        OneLevelGarbageInfo info = (OneLevelGarbageInfo) iterator.next();
                        if ("其他垃圾".equals(info.getAppGarbageName())) {
                            otherInfo = info;
                            break;
                        }
                    }

                    // A new group starts checked, with type TYPE_AD; the loop below replaces that
                    // type with each item's type.
                    if (otherInfo == null) {
                        otherInfo = new OneLevelGarbageInfo();
                        otherInfo.setGarbageType(GarbageType.TYPE_AD);
                        otherInfo.setAppGarbageName("其他垃圾");
                        otherInfo.setAllChecked(true);
                    }

                    iterator = scanner.scannedItems.iterator();

                    // The group total sums all items, so items of 100 and 50 give 150. Package
                    // name and type are overwritten on each pass, so the group ends up with those
                    // of the last item.
                    while (iterator.hasNext()) {
                        SecondLevelGarbageInfo item = (SecondLevelGarbageInfo) iterator.next();
                        otherInfo.addSecondGarbage(item);

                        otherInfo.setTotalSize(otherInfo.getTotalSize() + item.getGarbageSize());
                        otherInfo.setAppPackageName(item.getPackageName());
                        otherInfo.setGarbageType(item.getGarbageType());
                        LogUtils.i(TextHelper.newBuilderWith("Alex:Class name = CleanUtils2 ,methodname = dealGarbageList ,garbageType = ")
                                .append(item.getGarbageType().toString()).toString());
                    }

                    otherGarbage.add(otherInfo);
                    // Clearing ensures the same items are not grouped again.
                    scanner.scannedItems.clear();
                }

                // The new group is appended after any entries mergedGarbage already holds.
                scanner.mergedGarbage.addAll(otherGarbage);
                scanner.mergedGarbage.addAll(ruleGarbage);
                // dbScanDone is set in both branches, and publishResults then checks whether the
                // other parts are done too.
                scanner.dbScanDone = true;
                LogUtils.i(TextHelper.newBuilderWith("Alex:Class name = CleanUtils2 ,methodname = dealGarbageList ---合并数据库垃圾 --end-- ")
                        .append(System.currentTimeMillis()).toString());
                scanner.publishResults();
            } else {
                scanner.dbScanDone = true;
                scanner.publishResults();
            }
        }
    }

    /**
     * Builds resultList once every part is done. It runs on the handler thread after parts finish,
     * so calls made before the last part is done return without effect.
     */
    public final void publishResults() {
        // dbScanDone is set by tryMergeResults or by messages 8 and 10; each of the other flags is
        // set by its own message.
        if ( appCacheScanDone && dbScanDone && apkScanDone && systemScanDone && processScanDone && androidDataDone) {
            if (mergedGarbage == null) {
                mergedGarbage = new ArrayList<>();
            }
            // Package names are compared lower-cased. A data group of 300 for com.a.b and a merged
            // group of 200 for COM.A.B become one group of 500 holding both sets of sub-entries.
            // Groups with an empty package name are always appended.
            if (androidDataGarbage != null && androidDataGarbage.size() > 0) {
                for (OneLevelGarbageInfo dataInfo : androidDataGarbage) {
                    // merge into an existing entry of the same package, otherwise append
                    boolean merged = false;
                    for (int i = 0; i < mergedGarbage.size(); i++) {
                        OneLevelGarbageInfo existing = mergedGarbage.get(i);
                        if (existing == null || TextUtils.isEmpty(existing.getAppPackageName())
                                || TextUtils.isEmpty(dataInfo.getAppPackageName()) || !existing
                                .getAppPackageName().toLowerCase().equals(dataInfo.getAppPackageName().toLowerCase())) {
                            continue;
                        }
                        existing.setTotalSize(dataInfo.getTotalSize() + existing.getTotalSize());
                        existing.getSubGarbages().addAll(dataInfo.getSubGarbages());
                        merged = true;
                        break;
                    }
                    if (!merged) {
                        mergedGarbage.add(dataInfo);
                    }
                }
            }
            // All app cache items become sub-entries of one new group, named 系统缓存, which is placed
            // first in mergedGarbage.
            if (appCacheGarbage != null && appCacheGarbage.size() > 0) {
                OneLevelGarbageInfo cacheInfo = new OneLevelGarbageInfo();
                cacheInfo.setSubGarbages(appCacheGarbage);
                long totalSize = 0L;

                for (Iterator iterator = appCacheGarbage.iterator(); iterator.hasNext(); ) {
                    SecondLevelGarbageInfo item = (SecondLevelGarbageInfo) iterator.next();
                    // Null items are left out of the total, so items of 400, null and 100 give
                    // 500.
                    if (item != null) {
                        totalSize += item.getGarbageSize();
                        if (item.isChecked()) {
                            item.getGarbageSize();
                        }

                        cacheInfo.addSubItem(item);
                    }
                }

                cacheInfo.setTotalSize(totalSize);
                cacheInfo.setAppGarbageName("系统缓存");
                cacheInfo.setGarbageType(GarbageType.TYPE_CACHE);
                cacheInfo.setAllChecked(true);
                mergedGarbage.add(0, cacheInfo);
            }
            // Merged groups come first in resultList.
            if (!CollectionUtils.isEmpty(mergedGarbage)) {
                resultList.addAll(mergedGarbage);
            }
            // APK, memory and system groups are appended unchanged after the merged groups; null
            // or empty lists add nothing.
            if (!CollectionUtils.isEmpty(apkGarbage)) {
                resultList.addAll(apkGarbage);
            }

            if (!CollectionUtils.isEmpty(memoryGarbage)) {
                resultList.addAll(memoryGarbage);
            }
            if (!CollectionUtils.isEmpty(systemGarbage)) {
                resultList.addAll(systemGarbage);
            }
            // The listener is told only after resultList is complete.
            if (listener != null) {
                listener.onScanComplete();
            }

        }

    }

    public void startScan(int scanMode) {
        // Does nothing unless ResultBuilder.canScan() allows it. Otherwise every done flag and
        // result list is reset before any task can write to them.
        if (ResultBuilder.canScan()) {
            dbScanDone = false;
            apkScanDone = false;
            processScanDone = false;
            systemScanDone = false;
            appCacheScanDone = false;
            db1Done = false;
            db2Done = false;
            db3Done = false;
            db4Done = false;
            androidDataDone = false;
            // resultList and scannedItems get new objects. The other lists are cleared in place,
            // so any other holder of those lists also sees them empty.
            resultList = new ArrayList<>();
            scannedItems = new ArrayList<>();
            if (androidDataGarbage != null) {
                androidDataGarbage.clear();
            } else {
                androidDataGarbage = new ArrayList<>();
            }
            if (memoryGarbage != null) {
                memoryGarbage.clear();
            } else {
                memoryGarbage = new ArrayList<>();
            }
            if (apkGarbage != null) {
                apkGarbage.clear();
            } else {
                apkGarbage = new ArrayList<>();
            }
            if (systemGarbage != null) {
                systemGarbage.clear();
            } else {
                systemGarbage = new ArrayList<>();
            }
            if (appCacheGarbage != null) {
                appCacheGarbage.clear();
            } else {
                appCacheGarbage = new ArrayList<>();
            }
            if (mergedGarbage != null) {
                mergedGarbage.clear();
            } else {
                mergedGarbage = new ArrayList<>();
            }
            // Each scan gets its own handler thread. All completion messages, and so all flag
            // changes, are handled there one at a time. The previous scan's thread is ended first.
            if (this.handler != null) {
                this.handler.getLooper().quit();
            }
            TrackedHandlerThread handlerThread = new TrackedHandlerThread("handler_thread", "\u200bcom.zxly.assist.utils.CleanUtils2");
            handlerThread.setName(ThreadNaming.makeThreadName(handlerThread.getName(), "\u200bcom.zxly.assist.utils.CleanUtils2"));
            // The thread must be started before getLooper is called, because the handler is bound
            // to that thread's looper.
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    String finishTag;
                    // Message numbers are: 0 APK, 1 memory, 2 system, 3 app cache, 4 to 7 database
                    // slices, 8 database ended without scanning, 9 app data, 10 database skipped.
                    // Each case sets its flag before calling publishResults or tryMergeResults,
                    // which read that flag.
                    switch (msg.what) {
                        case 0:
                            GarbageScanner.this.apkScanDone = true;
                            GarbageScanner.this.publishResults();
                            finishTag = "apk_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            break;
                        default:
                            break;
                        case 1:
                            GarbageScanner.this.processScanDone = true;
                            GarbageScanner.this.publishResults();
                            finishTag = "process_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            break;
                        case 2:
                            GarbageScanner.this.systemScanDone = true;
                            GarbageScanner.this.publishResults();
                            finishTag = "system_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            break;
                        case 3:
                            GarbageScanner.this.appCacheScanDone = true;
                            GarbageScanner.this.publishResults();
                            finishTag = "appcache_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            break;
                        case 4:
                            // Slice items are added only if present. The flag is set even for a
                            // null or empty result, so the merge is not held up.
                            List db1Items = (List) msg.obj;
                            if (db1Items != null && db1Items.size() > 0) {
                                GarbageScanner.this.scannedItems.addAll(db1Items);
                            }
                            GarbageScanner.this.db1Done = true;
                            GarbageScanner.tryMergeResults(GarbageScanner.this);
                            finishTag = "db1_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            break;
                        case 5:
                            List db2Items = (List) msg.obj;
                            if (db2Items != null && db2Items.size() > 0) {
                                GarbageScanner.this.scannedItems.addAll(db2Items);
                            }
                            GarbageScanner.this.db2Done = true;
                            GarbageScanner.tryMergeResults(GarbageScanner.this);
                            finishTag = "db2_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            break;
                        case 6:
                            List db3Items = (List) msg.obj;
                            if (db3Items != null && db3Items.size() > 0) {
                                GarbageScanner.this.scannedItems.addAll(db3Items);
                            }
                            GarbageScanner.this.db3Done = true;
                            GarbageScanner.tryMergeResults(GarbageScanner.this);
                            finishTag = "db3_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            break;
                        case 7:
                            List db4Items = (List) msg.obj;
                            if (db4Items != null && db4Items.size() > 0) {
                                GarbageScanner.this.scannedItems.addAll(db4Items);
                            }
                            GarbageScanner.this.db4Done = true;
                            finishTag = "db4_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            GarbageScanner.tryMergeResults(GarbageScanner.this);
                            break;
                        case 8:
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + ",-226-- " + "数据库扫描异常或者读取数据库时点击暂停不扫描数据库返回");
                            // Marks the whole database part done directly, with no slice flags and
                            // no merge.
                            GarbageScanner.this.dbScanDone = true;

                            GarbageScanner.this.publishResults();
                            break;
                        case 9:
                            GarbageScanner.this.androidDataDone = true;
                            finishTag = "androiddata_scan_finish";
                            LogUtils.i("Alex:Class name = CleanUtils2 ," + "methodname = handleMessage " + "," + finishTag);
                            GarbageScanner.this.publishResults();
                            break;
                        case 10:
                            LogUtils.i("Alex:Class name = CleanUtils2 " + ",methodname = handleMessage " + ",-393--" + "用后台扫描的缓存");
                            // Same effect as message 8: the database part is done and whatever
                            // mergedGarbage already holds is used.
                            GarbageScanner.this.dbScanDone = true;
                            GarbageScanner.this.publishResults();
                    }

                }
            };
            // The launcher runs on the executor, so startScan returns before scanning begins.
            // Results arrive later through listener.onScanComplete.
            ScanExecutor.execute(new ScanLauncher(this, scanMode));
        }

    }
}
