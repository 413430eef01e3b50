/*
 * Runs the display options' post-processor on a bitmap that is already decoded, then hands the
 * result to a DisplayBitmapRunnable that is dispatched through LoadAndDisplayImageTask.runTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Presents a runnable for post-processing, which will be then displayed by {@link DisplayBitmapRunnable}
 */
public final class PostProcessRunnable implements Runnable {

	public final LoaderEngine engine;
	public final Bitmap bitmap;
	public final LoadingInfo loadingInfo;
	public final Handler handler;

	public PostProcessRunnable(LoaderEngine engine, Bitmap bitmap, LoadingInfo loadingInfo, Handler handler) {
		this.engine = engine;
		this.bitmap = bitmap;
		this.loadingInfo = loadingInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		LogHelper.debug("PostProcess image before displaying [%s]", loadingInfo.imageKey);
		Bitmap processedBitmap = loadingInfo.options.postProcessor.process(bitmap);
		// The processed bitmap is reported as coming from MEMORY_CACHE. runTask receives
		// options.syncLoading, the handler and the engine, which decide how the display step is
		// run.
		DisplayBitmapRunnable displayBitmapRunnable = new DisplayBitmapRunnable(processedBitmap, loadingInfo, engine,
				LoadedFrom.MEMORY_CACHE);
		LoadAndDisplayImageTask.runTask(displayBitmapRunnable, loadingInfo.options.syncLoading, handler, engine);
	}
}
