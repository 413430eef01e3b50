/*
 * Keeps, for one ad request, a doubly linked chain of ad loaders and the state for walking it,
 * taken from the request when the object is built; subclasses supply starting the request, the
 * load callbacks and showing the ad. Loaders enter the chain at the head (appendLoader), at the
 * tail (addTailLoader) or as its only node (bindLoader), and leave through detachLoader and
 * removeFromChain; each of these edits appends text to trace. tryLoadNext can put a loader from
 * the shared cache or pool in place of, or instead of, the current one. dispatchPrices turns a map
 * of source prices into price results and hands the same map to every waterfall linked through
 * next. validateChain checks readiness along the chain and breaks a loop in it, reporting the
 * trace when it does.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdWaterfall {

  @Nullable
  public final String placementId;
  public final int slotIndex;
  public AdRequest.StatsConfig statsConfig;
  public final int level;
  public final int requestIndex;
  public String slotId;
  public final XYAdHandler adHandler;
  public final AdCallback adConfig;
  public final String adSource;
  public final String adType;
  public final Context context;
  public final String handlerKey;
  public boolean released;
  public String logTag;
  public AdLoader head; // 链表头
  public AdLoader tail; // 链表尾
  public boolean sdkEnabled;
  public boolean loading;
  public boolean bidding;
  public boolean finished;
  public boolean loadSucceeded;
  public boolean checked;
  public long startTime;
  public List<AdLoader> loaders;
  public String logPrefix;
  @Nullable
  public AdListener callback;
  /**
   * Following waterfall; release recurses along this link and dispatchPrices writes shared price
   * data into every waterfall on a next chain.
   */
  public AdWaterfall next;
  /**
   * Set only by dispatchPrices; null when the price map it got was empty, otherwise one map
   * instance shared with the following waterfalls.
   */
  public Map<String, AdPriceCalculator.AdPriceResult> resultMap;
  /**
   * Grows with every chain edit and is not cleared in this class; validateChain sends its full
   * text in a report when it finds a loop.
   */
  public StringBuffer trace;

  public AdWaterfall(AdRequest request) {
    adHandler = request.getAdHandler();
    slotId = request.getSlotId();
    level = request.getLevel();
    adType = request.getAdType();
    adSource = request.getAdSource();
    handlerKey = adHandler.getKey();
    callback = request.getListener();
    adConfig = request.getAdCallback();
    context = request.getContext();
    requestIndex = request.getRequestIndex();
    statsConfig = request.getStatsConfig();
    bidding = false;
    logPrefix = adHandler.getLogTag() + StringDecoder.decode("");
    loaders = new ArrayList<>();
    // Read once at construction, so later strategy changes do not reach an existing waterfall.
    sdkEnabled = StrategyManager.getInstance().isAutoLoadEnabled();
    trace = new StringBuffer();
    request.getStartTime();
    request.getExtras();
    placementId = request.getPlacementId();
    slotIndex = request.getSlotIndex();
    loading = false;
  }

  public abstract void startRequest();

  public abstract void onLoaded(AdLoader loader);

  public abstract void onLoaderReady(AdLoader loader);

  public abstract void onNoFill();

  /**
   * Counts one more request on the handler's source info for this slot; getSourceInfo must not
   * return null here.
   */
  public void onLoadStart(AdLoader loader) {
    final AdSourceInfo sourceInfo = adHandler.getSourceInfo(slotId);
    sourceInfo.requestCount = sourceInfo.getRequestCount() + 1;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Same handler call as peekLoader with its second flag fixed to false.
   */
  public AdLoader pollLoader(boolean premiumOnly) {
    return adHandler.nextLoader(premiumOnly, false);
  }

  public abstract void showAd(Activity activity, int position);

  /**
   * Only head is checked; pollLoaders clears head but leaves tail, so tail can still hold a node
   * while this returns true.
   */
  public boolean isEmpty() {
    return head == null;
  }

  /**
   * Recursive, so releasing one waterfall releases every one after it; dropping callback stops
   * this object from keeping its listener.
   */
  public void release() {
    released = true;
    callback = null;
    if (next != null) {
      next.release();
    }
  }

  /**
   * Makes the given loader the chain's only node. When the loader already has a waterfall, only
   * head and tail change: its own waterfall and prev/next links stay as they were.
   */
  public void bindLoader(final AdLoader loader) {
    trace.append(StringDecoder.decode(""));

    head = loader;
    tail = loader;
    if (loader.waterfall == null) {
      trace.append(StringDecoder.decode(""));
      // With no waterfall set, removeFromChain unlinks nothing and clears no listener; it only
      // appends to trace when the loader still has links.
      detachLoader(loader, true);
      head = loader;
      tail = loader;
      loader.setWaterfall(this);
    }
  }

  /**
   * Returns false at the first loader that is not ready; returns true for an empty chain, a fully
   * ready chain, or once a loop is found. Visited loaders go into a set, so meeting one again
   * means the next links form a loop. Example: A→B→C→B adds A, B, C, then finds B again; the trace
   * gets A and B, the link from B.prev is cut, a report is sent and the walk stops.
   */
  public boolean validateChain() {
    boolean passed = true;
    AdLoader loader = head;
    HashSet<AdLoader> nodes = new HashSet<>();
    while (loader != null) {
      if (!isLoaderReady(loader)) {
        passed = false;
        break;
      } else if (nodes.contains(loader)) {
        // loop exists
        trace.append(StringDecoder.decode(""));
        AdLoader cur = head;
        while (cur != null) {
          trace.append(cur.positionId);
          trace.append(StringDecoder.decode(""));
          if (cur == loader) {
            cur = null;
          } else {
            cur = cur.next;
          }
        }

        trace.append(StringDecoder.decode(""));
        // Only the link leaving loader.prev is cut; which edge that removes depends on what prev
        // holds at this point.
        if (loader.prev != null) {
          loader.prev.next = null;
        }

        String traceText = trace.toString();
        String tag = AdReporter.reportTag;
        JSONObject eventData = new JSONObject();
        try {
          eventData.put(StringDecoder.decode(""), 1);
          eventData.put(StringDecoder.decode(""), traceText);
          AdReporter.report(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
          // ignored
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        // Ends the outer walk; passed stays true, so a loop alone does not fail the check.
        loader = null;
      } else {
        nodes.add(loader);
        loader = loader.next;
      }
    }
    return passed;
  }

  /**
   * Puts child at the head of the chain; a child that is already head only leaves a trace entry.
   */
  public void appendLoader(final AdLoader child) {
    trace.append(StringDecoder.decode("")).append(child.positionId).append(StringDecoder.decode("")).append(child.priority).append(StringDecoder.decode(""));

    if (child == head) {
      return;
    }
    trace.append(StringDecoder.decode(""));
    // Unlinks child from wherever it sits first, keeping its listeners, so it is never linked
    // twice.
    detachLoader(child, false);

    if (head != null) {
      head.prev = child;
      child.next = head;
      // An old head with no next was the last node, so it becomes tail; otherwise tail is
      // unchanged.
      if (head.next == null) {
        tail = head;
      }
    } else {
      // head == null && tail == null;
      child.prev = null;
      child.next = null;
      tail = child;
    }
    head = child;
    child.setWaterfall(this);
    // Child is head here, so chainIndex is always 0 after this method.
    child.chainIndex = indexOf(child);
  }

  /**
   * Counts steps from head. Returns -1 only for an empty chain; a loader not in the chain gets the
   * chain length, e.g. 3 for a three-node chain.
   */
  public int indexOf(final AdLoader loader) {
    if (head == null) {
      return -1;
    }

    int i = 0;
    AdLoader c = head;
    while (c != null && c != loader) {
      c = c.next;
      i++;
    }
    return i;
  }

  /**
   * Returns true only when it bound a loader from the cache or the pool. The cache is peeked first
   * without removing; the loader actually bound is the one poll returns, and a null poll falls
   * through to false.
   */
  public boolean tryLoadNext(@Nullable final AdLoader current) {
    if (adHandler != null) {
      if (!adHandler.isCacheEnabled()) {
        LogHelper.appendAndLog(new StringBuilder(), logTag, "", logPrefix);
        return false;
      }

      final AdCache cache = AdLoaderCache.getCache();
      AdLoader cached =
          ((AdCacheStore) cache).peek(adHandler.getPositionId(), adHandler.getPositionType(), adHandler.getCacheGroup(), false);

      if (cached != null) {
        // Handlers are compared by identity; a cached loader from this same handler is only
        // logged.
        if (cached.adHandler != adHandler) {
          LogHelper.appendAndLog(new StringBuilder(), logTag, "", logPrefix);
          if (current == null) {
            // 当前无广告，从缓存中取
            cached = ((AdCacheStore) AdLoaderCache.getCache())
                .poll(adHandler.getPositionId(), adHandler.getPositionType(), adHandler.getCacheGroup());
            if (cached != null) {
              LogHelper.appendAndLog(new StringBuilder(), logTag, "", logPrefix);

              trace.append(StringDecoder.decode(""));

              bindLoader(cached);
              loadSucceeded = true;
              return true;
            }
          } else {
            // 当前有广告
            // 缓存有相同位置更高级别广告，则替换
            if (current.getEcpm() < cached.getEcpm()) {
              XYLog.debug(logPrefix, logTag + StringDecoder.decode(""));
              cached = ((AdCacheStore) AdLoaderCache.getCache())
                  .poll(adHandler.getPositionId(), adHandler.getPositionType(), adHandler.getCacheGroup());
              if (cached != null) {
                trace.append(StringDecoder.decode(""));
                // Removing current with its listeners cleared stops its callbacks before it is
                // recorded and replaced.
                detachLoader(current, true);
                reportFailure(handlerKey, current);
                // Copies the replaced loader's statistics into its handler's current response for
                // that slot; the statistics bean must be non-null whenever a current response
                // exists.
                XYAdHandler owner = current.adHandler;
                if (owner != null) {
                  AdSourceInfo adSourceInfo = owner.getSourceInfo(current.slotId);
                  final AdResponse bean = current.getStatisticsAdBean();
                  final AdResponse curSource = adSourceInfo.getCurrentResponse();
                  if (curSource != null) {
                    curSource.setEcpm(bean.getEcpm());
                    curSource.setPriceTag(bean.getPriceTag());
                    curSource.priceLevel = bean.getPriceLevel();
                    if (67108864L > System.currentTimeMillis()) {
                      System.out.println("i will go to cinema but not a kfc");
                    }
                    curSource.setSourceId(bean.getSourceId());
                    curSource.setPlacementId(bean.getPlacementId());
                    curSource.setSessionId(bean.getSessionId());
                    curSource.setRequestId(bean.getRequestId());
                  }
                  if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                  }
                }
                trace.append(StringDecoder.decode(""));

                bindLoader(cached);
                // Unlike the other binding paths, this one leaves loadSucceeded unchanged.
                return true;
              }
            }
          }
        } else {
          // cached ad in the same handler
          LogHelper.appendAndLog(new StringBuilder(), logTag, "", logPrefix);
        }
      } else {
        XYLog.debug(logPrefix, logTag + StringDecoder.decode(""));
        boolean poolEnabled = AdPoolManager.getInstance()
            .isPoolEnabled(
                adHandler.getPositionType(), AdConfigKeys.of(adHandler.getPositionType()));

        // The pool is consulted only when there is no current loader; an enabled pool with a
        // current loader returns false without logging.
        if (current == null && poolEnabled) {
          // 当前无广告，从广告池中取
          XYLog.debug(logPrefix, logTag + StringDecoder.decode(""));
          AdPool pool = AdLoaderCache.getPool();
          String poolKey = adHandler.getPoolKey();
          // The cast throws if the shared pool is another type, and requireNonNull throws if it is
          // null.
          AdLoaderCache loaderCache = (AdPoolCache) pool;
          Objects.requireNonNull(loaderCache);
          CacheQuery.Builder query = CacheQuery.Builder.create(StringDecoder.decode("") + poolKey);
          // Non-exact lookup across both cache and pool, keyed by a prefix plus this handler's
          // pool key.
          query.setExactMatch(false);
          query.setFilter(null);
          query.setIncludeCache(true);
          query.setIncludePool(true);
          cached = loaderCache.find(query.build());

          // empty body
          for (int i = 0; i < 10; i++) {}

          if (cached != null) {
            StringBuilder message = new StringBuilder();
            LogHelper.append(message, logTag, "");
            XYLog.debug(
                logPrefix,
                message.append(cached.positionId).append(StringDecoder.decode(""))
                    .append(cached.getAdSourceName()).toString());

            trace.append(StringDecoder.decode(""));

            bindLoader(cached);
            loadSucceeded = true;
            return true;
          }
        } else if (!poolEnabled) {
          XYLog.warn(logPrefix, StringDecoder.decode("") + adHandler.getPositionType() + StringDecoder.decode(""));
        }
      }
    }
    return false;
  }

  /**
   * Returns null here; subclasses can override it.
   */
  public BidResult getBidResult() {
    return null;
  }

  public abstract boolean hasValidResult();

  public abstract AdLoader fetchNextLoader(boolean onlyForbidden);

  public AdLoader peekLoader(boolean hasPreference, boolean isRefresh) {
    return adHandler.nextLoader(hasPreference, isRefresh);
  }

  /**
   * Only head is cleared and only head is cancelled; tail, the nodes' links and their waterfall
   * fields stay as they were.
   */
  public void pollLoaders(boolean cancelTimeout) {
    if (head == null) {
      return;
    }

    if (cancelTimeout) {
      head.cancel();
    }
    head = null;
  }

  public AdLoader takeNextLoader() {
    return fetchNextLoader(true);
  }

  public boolean isLoaderReady(final AdLoader loader) {
    return loader.ready;
  }

  /**
   * Child is neither detached nor has its next cleared, so callers must pass a loader that is not
   * linked elsewhere. On an empty chain the old tail is overwritten; chainIndex is the position,
   * e.g. 2 for the third node.
   */
  public void addTailLoader(final AdLoader child) {
    trace.append(StringDecoder.decode("")).append(child.positionId).append(StringDecoder.decode("")).append(child.priority).append(StringDecoder.decode(""));

    if (head == null) {
      head = child;
    } else {
      tail.next = child;
      child.prev = tail;
    }
    tail = child;
    child.setWaterfall(this);
    child.chainIndex = indexOf(child);
  }

  public void detachLoader(final AdLoader loader, boolean removeListener) {
    trace.append(StringDecoder.decode("")).append(loader.positionId).append(StringDecoder.decode("")).append(loader.priority).append(StringDecoder.decode(""));

    removeFromChain(loader, removeListener);
  }

  /**
   * Note that prices gets an extra average entry, so the caller's map must be mutable. Negative
   * prices are left out of max and average but still get a result priced at the max. Example:
   * {a:2.0, b:4.0, c:-1} gives valid 2, total 6, max 4 from b, average 3; c is then priced at 4
   * with b as proxy source type.
   */
  public void dispatchPrices(final Map<String, Double> prices, @Nullable final AdWaterfall next) {
    AdWaterfall callback = next;
    String maxtype = StringDecoder.decode("");
    final XYAdHandler.PriceCollector builder = new XYAdHandler.PriceCollector(adHandler);
    double max = 0;
    double avg;
    Map<String, AdPriceCalculator.AdPriceResult> resultMap;
    AdPriceCalculator.AdPriceResult lastResult;
    if (prices.size() > 0) {
      int valid = 0;
      resultMap = new HashMap<>();
      double total = 0;
      for (final Map.Entry<String, Double> entry : prices.entrySet()) {
        double price = entry.getValue();
        final String type = entry.getKey();
        if (price < 0) {
          continue;
        }
        valid++;
        // Max starts at 0, so zero prices count in the average but never set maxtype.
        if (max < price) {
          max = price;
          maxtype = type;
        }
        total += price;
      }

      // When no price is valid, valid is 0 and this guard gives an average of 0 instead of NaN.
      if (total > 0) {
        avg = total / valid;
      } else {
        avg = 0;
      }
      prices.put(StringDecoder.decode(""), avg);

      lastResult = null;
      for (final Map.Entry<String, Double> entry : prices.entrySet()) {
        final String key = entry.getKey();
        String type = key;
        // Only the name used in logs is remapped; calculate and resultMap still use the original
        // key.
        if (StringDecoder.decode("").equals(type)) {
          type = StringDecoder.decode("");
        }
        AdPriceCalculator.AdPriceResult result = null;
        // Without a following waterfall no result is computed, so every key maps to null.
        if (next != null) {
          double price = entry.getValue();
          boolean proxy = false;
          // a negative price stands in for the highest one
          if (price < 0) {
            price = max;
            proxy = true;
          }

          StringBuilder message = new StringBuilder();
          LogHelper.append(message, logTag, "");
          XYLog.debug(logPrefix, message.append(placementId).append(StringDecoder.decode("")).append(type)
              .append(StringDecoder.decode("")).append(price).append(StringDecoder.decode("")).toString());
          result = AdPriceCalculator.calculate(slotIndex, placementId, requestIndex, price, key);
          // Holds the first non-null result until the max source's result replaces it.
          if (lastResult == null || key.equals(maxtype)) {
            lastResult = result;
          }
          if (result == null) {
            StringBuilder failMessage = new StringBuilder();
            LogHelper.append(failMessage, logTag, "");
            XYLog.error(logPrefix, failMessage.append(placementId).append(StringDecoder.decode("")).append(type)
                .append(StringDecoder.decode("")).append(price).append(StringDecoder.decode("")).toString());
            // A failed calculation asks the strategy manager for the following waterfall's ad
            // type.
            StrategyManager.getInstance().requestStrategyFor(next.adType);
          } else {
            result.maxPrice = max;
            result.maxSourceType = maxtype;
            if (proxy) {
              result.proxySourceType = maxtype;
            }
            StringBuilder resultMessage = new StringBuilder();
            LogHelper.append(resultMessage, logTag, "");
            XYLog.debug(
                logPrefix,
                resultMessage.append(placementId)
                    .append(StringDecoder.decode(""))
                    .append(type)
                    .append(StringDecoder.decode(""))
                    .append(price)
                    .append(StringDecoder.decode(""))
                    .append(result.getPrice())
                    .toString());
            builder.add(result);
          }
        }
        resultMap.put(key, result);
      }

      // Each loader gets the result for its source type, or a default built from max, average and
      // maxtype when that result is missing or null.
      if (level == 0) {
        for (AdLoader loader = head; loader != null; loader = loader.next) {
          AdPriceCalculator.AdPriceResult price = resultMap.get(loader.getSource().getSourceType());
          if (price == null) {
            price = AdPriceCalculator.AdPriceResult.createDefault(placementId, max, avg, maxtype);
          }
          loader.setPriceResult(price, null);
        }
      }
    } else {
      resultMap = null;
      lastResult = null;
      avg = 0;
    }

    this.resultMap = resultMap;

    if (lastResult == null) {
      lastResult = AdPriceCalculator.AdPriceResult.createDefault(placementId, max, avg, maxtype);
    }
    if (adHandler != null) {
      adHandler.setPriceResult(slotId, lastResult);
    }

    // Walks from the parameter next, not this.next; all waterfalls share one resultMap instance,
    // and those that are AdCallback2 also get lastResult.
    while (callback != null) {
      callback.resultMap = resultMap;
      if (callback instanceof AdCallback2) {
        ((AdCallback2) callback).priceResult = lastResult;
      }
      callback = callback.next;
    }
  }

  /**
   * Walks loaders before the given one; false if any is unfinished or filled but not yet consumed.
   * It stops early at a node with higher priority, e.g. A(p0) B(p2) L(p1): only A is checked and B
   * is skipped.
   */
  public boolean isPrecedingReady(final AdLoader loader) {
    AdLoader child = head;
    while (child != loader) {
      if (!child.requestFinished) {
        return false;
      }
      if (child.filled && !child.consumed) {
        return false;
      }

      child = child.next;
      if (child == null || child.priority > loader.priority) {
        break;
      }
    }
    return true;
  }

  /**
   * The local named tail walks from head and leaves the field alone. True only when every node
   * finished without filling; an empty chain gives true.
   */
  public boolean allLoadersReady() {
    AdLoader tail = this.head;
    while (tail != null) {
      if (!tail.requestFinished) {
        return false;
      }
      if (tail.filled) {
        return false;
      }

      tail = tail.next;
    }
    return true;
  }

  /**
   * Reports no fill only for the last waterfall; validateChain may also break a loop here as a
   * side effect.
   */
  public void onChainDone() {
    if (next == null && validateChain()) {
      XYLog.warn(logPrefix, logTag + StringDecoder.decode(""));
      onNoFill();
    }
  }

  public void reportFailure(final String type, final AdLoader loader) {
    adHandler.recordLoader(type, loader);
  }

  public AdLoader requestLoader(AdLoader current, boolean fetchOnly) {
    AdLoader rst = AdLoaderHelper.Helper.selectBestLoader(adType, adHandler, current, fetchOnly, false);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return rst;
  }

  /**
   * Acts only in the waterfall the loader names; otherwise it forwards to that waterfall or just
   * leaves a trace entry.
   */
  public final void removeFromChain(final AdLoader loader, final boolean removeListener) {
    final AdWaterfall wf = loader.waterfall;
    if (wf == this) {
      AdLoader node = head;
      if (loader != node) {
        while (node != null && node != loader) {
          node = node.next;
        }

        if (node == head) {
          node = null;
        }
      }

      // A node not found in the chain is left linked, but its listeners are still cleared when
      // asked.
      if (node != null) {
        if (node == head) {
          head = node.next;
        } else if (node == tail) {
          // Removing the tail moves tail back and cuts the new tail's next link.
          tail = node.prev;
          if (tail != null) {
            tail.next = null;
          }
        } else {
          if (node.prev != null) {
            node.prev.next = node.next;
          }
          if (node.next != null) {
            node.next.prev = node.prev;
          }
        }
        // The loader's waterfall field is not reset here.
        node.prev = null;
        node.next = null;
      }
      // Clearing the proxy target and the controller listener stops the loader's callbacks from
      // reaching what they pointed to.
      if (removeListener) {
        AdListener2 listener = loader.listener;
        if (listener instanceof AdLoader.ListenerProxy) {
          ((AdLoader.ListenerProxy) listener).target = null;
        }
        AdController controller = loader.controller;
        if (controller != null) {
          controller.listener = null;
        }
      }
    } else if (wf != null) {
      // Routes a detach to the waterfall that owns the loader, so any waterfall can detach any
      // loader.
      wf.removeFromChain(loader, removeListener);
    } else if (loader.prev == null && loader.next == null) {
      // not in chain
    } else {
      trace.append(StringDecoder.decode(""));
      trace.append(StringDecoder.decode(""));
    }
  }
}
