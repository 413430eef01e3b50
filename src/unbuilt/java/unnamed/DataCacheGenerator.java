/*
 * Walks a list of cache keys, looks up each key's file in the disk cache, and tries the loaders
 * registered for that file until one builds a request whose data class the helper can decode. That
 * request's fetcher then loads with this object as its callback. Results and failures go to the
 * DataGenerator.Callback tagged as DATA_DISK_CACHE. The cursor fields keep their position across
 * startNext calls, so a later call resumes with the next loader or key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * 缓存数据信息
 * Generates a {@link DataGenerator} based on cache files from the disk cache.
 */
public class DataCacheGenerator implements DataGenerator, Fetcher.Callback<Object> {
  public final List<CacheKey> cacheKeys;
  public final LoadHelper<?> helper;
  public final DataGenerator.Callback callback;

  /**
   * Starts at -1 so the first pass of startNext's outer loop increments it to 0, the first key.
   */
  public int sourceIndex = -1;
  public List<DataLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile DataLoader.LoadRequest<?> loadData;
  public File cacheFile;
  public CacheKey sourceCacheKey;

  public DataCacheGenerator(List<CacheKey> cacheKeys, LoadHelper<?> helper, DataGenerator.Callback cb) {
    this.cacheKeys = cacheKeys;
    this.helper = helper;
    this.callback = cb;
  }

  public DataCacheGenerator(LoadHelper<?> helper, DataGenerator.Callback cb) {
    this(helper.getCacheKeys(), helper, cb);
  }

  /**
   * 是否有可尝试处理的数据缓存。
   * @return True if we've found a source key and matching data fetcher for which we have
   * a data file that can be retrieved from disk cache.
   */
  @Override
  public boolean startNext() {
    // Keys whose file is missing leave modelLoaders as it was (null or already exhausted), so the
    // loop moves on; e.g. keys [A, B] with only B cached: A is skipped, then B sets the loaders
    // and resets the index to 0.
    while (modelLoaders == null || modelLoaderIndex >= modelLoaders.size()) {
      sourceIndex++;
      if (sourceIndex >= cacheKeys.size()) {
        return false;
      }

      CacheKey sourceId = cacheKeys.get(sourceIndex);
      DataCacheKey originalKey = new DataCacheKey(sourceId, helper.signature);
      // 获取缓存数据
      cacheFile = helper.getDiskCache().get(originalKey);
      if (cacheFile != null) {
        this.sourceCacheKey = sourceId;
        modelLoaders = helper.context.registry.getLoaders(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    loadData = null;
    boolean started = false;
    // The index advances before the check, so a later call never retries a loader that was already
    // started or rejected.
    while (!started && modelLoaderIndex < modelLoaders.size()) {
      DataLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      loadData =
          modelLoader.buildRequest(
              cacheFile, helper.width, helper.height, helper.options);
      // If no loader fits, false is returned with sourceIndex kept, and the next call moves on to
      // the next key.
      if (loadData != null && helper.canDecode(loadData.fetcher.getDataClass())) {
        started = true;
        loadData.fetcher.loadData(helper.priority, this);
      }
    }
    return started;
  }

  @Override
  public void cancel() {
    // Reads the volatile field once so the null check and the cancel act on the same request, even
    // if startNext replaces it meanwhile.
    DataLoader.LoadRequest<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    callback.onDataReady(sourceCacheKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceCacheKey);
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    callback.onFetchFailed(sourceCacheKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
  }
}
