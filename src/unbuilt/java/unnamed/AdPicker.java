/*
 * Picks at most one ad loader per loader id from two cached loader sources and logs every choice.
 * Each source selector walks its sorted loader sets and takes the first loader in each set that
 * the filter chain accepts. The composite selector then merges the per-source maps by loader id,
 * keeping the higher score and settling ties by the forced flag or by the newer load time. The
 * filter chain is built once in the constructor and checks a loader's expiry and age, then its
 * score against the configured slot threshold, then its blocked flag. Slot settings are fetched
 * from ConfigManager again on every check.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * <p>智能的广告加载器挑选，考虑了多方因素</p>
 */
public class AdPicker {

    /**
     * Tag used only by the composite selector's per-entry and empty-result logs; every other log
     * builds its own tag.
     */
    public static final String TAG = StringDecoder.decode("");

    /**
     * Queries the secondary source before the primary one, so on a tie that neither load time nor
     * forcing settles, the secondary entry stays.
     */
    public final Selector selector;
    /**
     * Head of the filter chain; one accept call here runs every stage.
     */
    public final Filter filter;
    public final PickerConfig config;

    /**
     * Builds the filter chain and the composite selector; neither depends on the config argument.
     */
    public AdPicker(PickerConfig config) {
        this.config = config;

        // filter (chain list)
        Filter chain = null;

        // AgeFilter passes null to its superclass, so it always ends the chain; each later filter
        // wraps the one built before it.
        chain = new AgeFilter(chain);
        chain = new ScoreFilter(chain);
        // FlagFilter is the outermost stage, but every stage asks its next stage first, so the
        // checks run age, then score, then flag. A rejection at an earlier stage skips the later
        // checks and their logging.
        chain = new FlagFilter(chain);

        // chain of responsibility (list)
        this.filter = chain;

        // selector for loaders
        selector = new CompositeSelector(new Selector[] {
                new SecondarySourceSelector(),
                new PrimarySourceSelector(),
        });

    }

    /** more(s) selector composite */
    public static final class CompositeSelector implements Selector {
        /**
         * Fixed-size list view over the given array, kept in query order.
         */
        public final List<Selector> selectors;

        private CompositeSelector(Selector[] selectors) {
            this.selectors = Arrays.asList(selectors);
        }

        /**
         * Merges each child's map into one map keyed by loader id, keeping the higher score.
         * Example: secondary gives id 7 at score 0.8 and primary gives id 7 at 0.9, so primary's
         * entry replaces it; with the scores swapped, secondary's entry stays.
         */
        @Override
        public HashMap<Integer, AdLoaderUtil> selectBest(Filter filter, boolean isForcing) {
            final HashMap<Integer, AdLoaderUtil> loadersMap = new HashMap<>();

            for (Selector selector : this.selectors) {
                HashMap<Integer, AdLoaderUtil> map = selector.selectBest(filter, isForcing);

                // A child that returns null adds nothing instead of failing the merge.
                if (map == null) continue;

                for (Map.Entry<Integer, AdLoaderUtil> entry : map.entrySet()) {
                    Integer id = entry.getKey();
                    AdLoaderUtil value = entry.getValue();

                    if (!loadersMap.containsKey(id)) {
                        loadersMap.put(id, value);
                    }
                    else {
                        // get maximum score
                        AdLoaderUtil val = loadersMap.get(id);

                        // An existing entry that has no loader counts as score 0 in this
                        // comparison.
                        int c = Double.compare(value.loader.getScore(),
                                val != null && val.loader != null ? val.loader.getScore() : 0);

                        if (c > 0) {
                            loadersMap.put(id, value);
                        }
                        else if (c == 0) {
                            // On a tie while forcing, the existing entry is kept and is marked
                            // forced if either side is forced, which makes the forcing pass below
                            // remove it.
                            if (isForcing) {
                                if (val.isForced() || value.isForced()) {
                                    // 优先pick forcing
                                    val.setForced(true);
                                }
                            }
                            else {
                                // pick the loadedAt is newer（最近的）
                                if (val.getLoadedAt() < value.getLoadedAt())
                                    loadersMap.put(id, value);
                            }
                        }
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            // final, filter the loaders has forcing
            if (isForcing) {
                if (loadersMap.size() > 0) {
                    // Forced ids are collected first and removed afterwards, because removing from
                    // a HashMap while iterating its entry set would throw
                    // ConcurrentModificationException.
                    ArrayList<Integer> forcingList = new ArrayList<Integer>();
                    for (Map.Entry<Integer, AdLoaderUtil> entry : loadersMap.entrySet()) {
                        if (entry.getValue().isForced()) {
                            forcingList.add(entry.getKey());
                        }
                    }
                    if (forcingList.size() > 0) {
                        // remove the forcing loaders
                        for (Integer i : forcingList) {
                            // remove hands back the dropped entry so it can be logged with its
                            // type (picked by isBidding, then isDirect), id, source key, name and
                            // score.
                            AdLoaderUtil loaderUtil = loadersMap.remove(i);
                            // log the removed loader
                            if (loaderUtil != null) {
                                AdLoader loader = loaderUtil.loader;

                                String type = StringDecoder.decode(loader.isBidding() ? "" : loader.isDirect() ? "" : "");
                                String tag = StringDecoder.decode("");
                                StringBuilder builder = new StringBuilder();
                                builder.append(StringDecoder.decode(""));
                                builder.append(type);
                                builder.append(StringDecoder.decode(""));
                                builder.append(i);
                                builder.append(StringDecoder.decode(""));
                                LogBuilders.appendString(builder, loader.sourceKey, "");
                                Logger.log(tag,
                                        builder.append(loader.name).append(StringDecoder.decode(""))
                                        .append(loader.getScore())
                                        .append(StringDecoder.decode(""))
                                        .toString());
                            }
                        }
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // final
            if (loadersMap.size() > 0) {
                // Logs each remaining entry; an entry without a loader is left out of the log but
                // is still returned.
                for (Integer i : loadersMap.keySet()) {
                    AdLoaderUtil lu = loadersMap.get(i);

                    AdLoader loader = lu != null ? lu.loader : null;
                    if (loader == null) continue;

                    String type = StringDecoder.decode(loader.isBidding() ? "" : loader.isDirect() ? "" : "");
                    String tag = AdPicker.TAG;
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(""));
                    builder.append(type);
                    builder.append(StringDecoder.decode(""));
                    builder.append(i);
                    builder.append(StringDecoder.decode(""));
                    LogBuilders.appendString(builder, loader.sourceKey, "");
                    Logger.log(tag,
                            builder.append(loader.name).append(StringDecoder.decode(""))
                            .append(loader.getScore()).toString());
                }
            }
            else {
                // An empty result is logged once, in place of the per-entry lines.
                Logger.log(AdPicker.TAG, StringDecoder.decode(""));

            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            // The map is new on each call, but its AdLoaderUtil objects are the same references as
            // in the child maps, so the setForced call above changes those objects.
            return loadersMap;
        }
    }


    /** selector for primary loaders */
    public static final class PrimarySourceSelector implements Selector {

        private PrimarySourceSelector() {
        }

        /**
         * Takes at most one loader from each sorted set: the first one, in the set's own order,
         * that the filter accepts.
         */
        @Override
        public HashMap<Integer, AdLoaderUtil> selectBest(Filter filter, boolean isForcing) {

            // The cast requires the cache factory to be an AdCacheImpl; any other type throws
            // ClassCastException.
            Collection<? extends SortedSet<AdLoaderUtil>> values = ((AdCacheImpl) AdLoaderCache.getCwFactory()).getLoaderSets();
            // An empty source is logged but still returns an empty map, not null.
            if (values.size() == 0) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            HashMap<Integer, AdLoaderUtil> loaderMap = new HashMap<Integer, AdLoaderUtil>();
            for (SortedSet<AdLoaderUtil> set : values) {
                for (AdLoaderUtil lu : set) {

                    // The filter runs in set order and stops at the first acceptance, so later
                    // loaders in the same set are neither checked nor logged.
                    if (filter.accept(lu)) {
                        AdLoader loader = lu.loader;

                        int loaderId = loader.id;
                        // While forcing, a forced loader overwrites any entry an earlier set
                        // already stored under the same id.
                        if (isForcing && lu.isForced()) {
                            String tag = StringDecoder.decode("");
                            StringBuilder builder = new StringBuilder();
                            builder.append(StringDecoder.decode(""));
                            LogBuilders.appendInt(builder, loader.id, "");
                            Logger.log(tag,
                                    builder.append(loader.name).append(StringDecoder.decode(""))
                                    .append(loader.getScore())
                                    .append(StringDecoder.decode("")).toString());
                            loaderMap.put(loaderId, lu);
                            break;                       // into next loop
                        }

                        // Otherwise the first set to reach an id keeps it. If sets A and B both
                        // first accept a loader with id 3, A's entry stays and B adds nothing.
                        if (loaderMap.get(loaderId) == null) {
                            String tag = StringDecoder.decode("");
                            StringBuilder builder = new StringBuilder();
                            builder.append(StringDecoder.decode(""));
                            LogBuilders.appendInt(builder, loader.id, "");
                            Logger.log(tag,
                                    builder.append(loader.name).append(StringDecoder.decode(""))
                                    .append(loader.getScore()).toString());
                            loaderMap.put(loaderId, lu);
                        }
                        // Reached after any accepted loader, whether it was stored or not, so each
                        // set contributes one loader at most.
                        break;                          // into next loop
                    }
                }
            }

            // Logs each chosen entry by id, name and score; entries without a loader are skipped
            // in the log.
            if (loaderMap.size() > 0) {
                for (Integer i : loaderMap.keySet()) {
                    AdLoaderUtil lu = loaderMap.get(i);

                    AdLoader loader = lu != null ? lu.loader : null;
                    if (loader == null) continue;

                    Logger.log(StringDecoder.decode(""),
                            StringDecoder.decode("")
                            + i + StringDecoder.decode("") + loader.name
                            + StringDecoder.decode("") + loader.getScore());
                }
            }
            else {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

            }


            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }

            // Returns a new map, which is empty when no set had an acceptable loader.
            return loaderMap;
        }
    }


    /** selector for secondary loaders */
    public static final class SecondarySourceSelector implements Selector {
        private SecondarySourceSelector() {
        }


        /**
         * Applies the same per-set rule as the primary selector to the loader sets of the other
         * factory.
         */
        @Override
        public HashMap<Integer, AdLoaderUtil> selectBest(Filter filter, boolean isForcing) {

            // The cast requires this factory to be an AdConfigService; any other type throws
            // ClassCastException.
            Collection<? extends SortedSet<AdLoaderUtil>> values = ((AdConfigService) AdLoaderCache.getGwFactory()).getLoaderSets();
            if (values.size() == 0) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            HashMap<Integer, AdLoaderUtil> loaderMap = new HashMap<Integer, AdLoaderUtil>();
            for (SortedSet<AdLoaderUtil> set : values) {
                for (AdLoaderUtil lu : set) {

                    if (filter.accept(lu)) {
                        AdLoader loader = lu.loader;

                        int loaderId = loader.id;
                        // While forcing, a forced loader replaces any entry an earlier set stored
                        // under the same id, as in the primary selector.
                        if (isForcing && lu.isForced()) {
                            String tag = StringDecoder.decode("");
                            StringBuilder builder = new StringBuilder();
                            builder.append(StringDecoder.decode(""));
                            LogBuilders.appendInt(builder, loader.id, "");
                            Logger.log(tag,
                                    builder.append(loader.name).append(StringDecoder.decode(""))
                                    .append(loader.getScore())
                                    .append(StringDecoder.decode("")).toString());
                            loaderMap.put(loaderId, lu);
                            break;                     // into next loop
                        }

                        // Without forcing, the first set to reach an id keeps it, and later sets
                        // yield nothing for that id.
                        if (loaderMap.get(loaderId) == null) {
                            String tag = StringDecoder.decode("");
                            StringBuilder builder = new StringBuilder();
                            builder.append(StringDecoder.decode(""));
                            LogBuilders.appendInt(builder, loader.id, "");
                            Logger.log(tag,
                                    builder.append(loader.name).append(StringDecoder.decode(""))
                                    .append(loader.getScore()).toString());
                            loaderMap.put(loaderId, lu);
                        }
                        // Stops scanning this set after its first accepted loader, even when that
                        // loader was not stored.
                        break;                       // into next loop
                    }
                }
            }

            if (loaderMap.size() > 0) {
                for (Integer i : loaderMap.keySet()) {
                    AdLoaderUtil lu = loaderMap.get(i);

                    AdLoader loader = lu != null ? lu.loader : null;
                    if (loader == null) continue;

                    Logger.log(StringDecoder.decode(""),
                            StringDecoder.decode("")
                            + i + StringDecoder.decode("") + loader.name
                            + StringDecoder.decode("") + loader.getScore());
                }
            }
            else {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return loaderMap;
        }
    }


    /** filter the loader */
    public interface Filter {
        /**
         * Returns true when the loader may be picked; the shown implementations also log their
         * verdict.
         */
        boolean accept(AdLoaderUtil lu);
    }

    /** select the best loaderUtil from the config */
    public interface Selector {
        /**
         * Returns a map from loader id to the chosen entry; the composite selector accepts a null
         * return.
         */
        HashMap<Integer, AdLoaderUtil> selectBest(Filter filter, boolean isForcing);
    }

    /** base filter - has settings */
    public static abstract class BaseFilter implements Filter {
        /**
         * Stage checked before this one's own test; null ends the chain.
         */
        public Filter next;

        public BaseFilter(Filter filter) {
            this.next = filter;
        }

        /**
         * Returns the slots settings of the current slot config, or null when there is none. The
         * age check then falls back to its default, and the score check rejects.
         */
        public SlotConfig.ResponseSettings getSettings() {
            return ConfigManager.getSlotConfig() != null ? ConfigManager.getSlotConfig().slots : null;
        }

    }

    /** age filter */
    public static final class AgeFilter  extends BaseFilter {

        /**
         * The argument is ignored; next is always null for this filter.
         */
        public AgeFilter(Filter nextFilter) {
            super(null);
        }

        @Override
        public boolean accept(AdLoaderUtil lu) {
            boolean isAccept = this.next == null || this.next.accept(lu);
            if (isAccept) {
                // Maximum age in minutes, 10 when no settings exist.
                int maxAge = getSettings() != null ? getSettings().maxAgeMinutes : 10;
                long loadedAt = lu.getLoadedAt();
                // loadedAt must come from the elapsedRealtime clock (milliseconds since boot,
                // including deep sleep) for this difference to be an age.
                long age = SystemClock.elapsedRealtime() - loadedAt;

                AdLoader loader = lu.loader;
                int id = loader.id;
                String name = loader.name;

                // expired loaders are never accepted
                if (lu.isExpired()) {
                    // An expired loader is rejected whatever its age.
                    isAccept = false;
                    Logger.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + id
                            + StringDecoder.decode("") + name
                            + StringDecoder.decode("") + age / 1000L
                            + StringDecoder.decode(""));
                }
                else {
                    // Inclusive limit in milliseconds. With maxAge 10 the limit is 600000, so a
                    // loader loaded 599 s ago passes (599000 ≤ 600000) and one loaded 601 s ago
                    // fails.
                    isAccept = age <= maxAge * 60000L;
                    Logger.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + id
                            + StringDecoder.decode("") + name
                            + StringDecoder.decode("") + age / 1000L
                            + StringDecoder.decode("") + maxAge
                            + StringDecoder.decode("")
                            + StringDecoder.decode(isAccept ? "" : ""));
                }
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return isAccept;
        }
    }

    /** score filter */
    public static final class ScoreFilter  extends  BaseFilter {

        public ScoreFilter(Filter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(AdLoaderUtil lu) {
            boolean isAccept = this.next == null || this.next.accept(lu);
            if (isAccept) {
                AdLoader loader = lu.loader;
                int id = loader.id;
                double score = loader.getScore();
                // Starts as a rejection, so a missing config, a missing slot list or an unmatched
                // id all reject.
                isAccept = false;
                // set when a slot with this loader's id is configured
                boolean found = false;

                List<SlotConfig.SlotInfo> slots = getSettings() != null ? getSettings().slots : null;
                if (slots != null) {
                    for (SlotConfig.SlotInfo slot : slots) {
                        // Only the first slot whose id matches the loader's id is used.
                        if (id == slot.id) {
                            // Inclusive threshold: a score of 0.5 against a threshold of 0.5
                            // passes, and 0.49 fails.
                            isAccept = score >= slot.threshold;
                            Logger.log(StringDecoder.decode(""),
                                    StringDecoder.decode("") + id
                                    + StringDecoder.decode("") + loader.name
                                    + StringDecoder.decode("") + score
                                    + StringDecoder.decode("") + slot.threshold
                                    + StringDecoder.decode("")
                                    + StringDecoder.decode(isAccept ? "" : ""));
                            found = true;
                            break;
                        }
                    }
                }

                // Logs the unmatched case, which also covers missing settings or a missing slot
                // list.
                if (!found) {
                    Logger.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + id
                            + StringDecoder.decode("") + loader.name
                            + StringDecoder.decode("") + score
                            + StringDecoder.decode(""));
                    isAccept = false;
                }
            }

            for(int i = 0; i < 10; i++){
                continue;
            }
            return isAccept;
        }
    }

    /** flag filter */
    public static final class FlagFilter  extends  BaseFilter {

        public FlagFilter(Filter nextFilter) {
            super(nextFilter);
        }

        @Override
        public boolean accept(AdLoaderUtil lu) {
            boolean isAccept = this.next == null || this.next.accept(lu);
            if (isAccept) {
                // A blocked loader is rejected; the log records the id, name, blocked flag and
                // verdict.
                isAccept = !lu.loader.blocked;
                String tag = StringDecoder.decode("");
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                LogBuilders.appendInt(builder, lu.loader.id, "");
                LogBuilders.appendString(builder, lu.loader.name, "");
                Logger.log(tag,
                        builder.append(lu.loader.blocked).append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(isAccept ? "" : "")).toString());
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return isAccept;
        }
    }

}
