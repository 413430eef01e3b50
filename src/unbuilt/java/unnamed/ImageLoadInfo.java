/*
 * Holds what one image load needs: source uri, memory cache key, target size, scale types, the
 * downloader and settings taken from a DisplayOptions. The constructor reads the scale type, extra
 * data, sync flag and decoding options from those options. It copies the decoding fields into a
 * new BitmapFactory.Options, so writes to this request's options leave the source object
 * unchanged.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * 图片相关信息，包含地址，下载器
 */
public class ImageLoadInfo {

    public final String uri;
    public final String memoryCacheKey;
    public final String extraKey;
    public final Size extraForDownloader;
    public final ImageScaleType scaleType;
    public final ViewScaleType viewScaleType;
    public final ImageDownloader downloader;/** 图片下载器，负责目标图片的下载 **/
    public final Object extraData;
    public final boolean syncLoading;
    public final BitmapFactory.Options decodingOptions; /** 请求参数bit编码信息，查看BitmapFactory.Options **/

    /**
     * extras and extras.decodingOptions must not be null, since both are read without checks.
     */
    public ImageLoadInfo(String uri, String memoryCacheKey, String extraKey, Size extraForDownloader,
            ViewScaleType viewScaleType, ImageDownloader downloader, DisplayOptions extras) {
        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.extraKey = extraKey;
        this.extraForDownloader = extraForDownloader;
        this.scaleType = extras.imageScaleType;
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraData = extras.extraData;
        this.syncLoading = extras.syncLoading;
        // A new Options filled field by field instead of sharing extras.decodingOptions, so a
        // change made for this request does not leak into other loads using the same
        // DisplayOptions.
        this.decodingOptions = new BitmapFactory.Options();
        this.decodingOptions.inDensity = extras.decodingOptions.inDensity;
        this.decodingOptions.inDither = extras.decodingOptions.inDither;
        this.decodingOptions.inInputShareable = extras.decodingOptions.inInputShareable;
        this.decodingOptions.inJustDecodeBounds = extras.decodingOptions.inJustDecodeBounds;
        this.decodingOptions.inPreferredConfig = extras.decodingOptions.inPreferredConfig;
        this.decodingOptions.inPurgeable = extras.decodingOptions.inPurgeable;
        this.decodingOptions.inSampleSize = extras.decodingOptions.inSampleSize;
        this.decodingOptions.inScaled = extras.decodingOptions.inScaled;
        this.decodingOptions.inScreenDensity = extras.decodingOptions.inScreenDensity;
        this.decodingOptions.inTargetDensity = extras.decodingOptions.inTargetDensity;
        // inTempStorage is an array reference, so the copy and the source share the same scratch
        // buffer.
        this.decodingOptions.inTempStorage = extras.decodingOptions.inTempStorage;
        this.decodingOptions.inPreferQualityOverSpeed = extras.decodingOptions.inPreferQualityOverSpeed;
        // inBitmap is also a reference: both Options point at the same reusable bitmap.
        this.decodingOptions.inBitmap = extras.decodingOptions.inBitmap;
        this.decodingOptions.inMutable = extras.decodingOptions.inMutable;
    }
}
