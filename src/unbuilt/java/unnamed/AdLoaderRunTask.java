/*
 * Runnable that, when run, halts the AdLoader it was built with. It stops loading, reports a load
 * failure with a message from StringDecoder, and only then sets the loader's loadStopped flag.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public final class AdLoaderRunTask implements Runnable {
    @Override
    public final void run() {
        this.loader.stopLoading();
        this.loader.onLoadFailed(StringDecoder.decode(""));
        this.loader.loadStopped = true;
    }

    public AdLoaderRunTask(AdLoader loader) {
        this.loader = loader;
    }

    public final AdLoader loader;
}
