package app.renmeren.similar;

import android.content.Context;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.ui.picker.model.picker.CategoryItem;
import app.core.image.scan.SizeFormatter;
import app.data.media.bean.FileItem;

/**
 * Runnable that sums one file category's byte size and publishes it to the storage view model.
 */
public final class CategorySizeTask implements Runnable {
    public final Context $context;
    public final MutableLiveData<String> $data;
    public final CategoryItem $itemBean;
    public final List<FileItem> $items;
    public final String $type;
    public final StorageViewModel this$0;

    public CategorySizeTask(StorageViewModel $receiver, List<FileItem> list, String $type, CategoryItem $itemBean, MutableLiveData<String> $data, Context $context) {
        this.this$0 = $receiver;
        this.$items = list;
        this.$type = $type;
        this.$itemBean = $itemBean;
        this.$data = $data;
        this.$context = $context;
    }

    @Override
    public final void run() {
        StorageViewModel this$0 = this.this$0;
        List<FileItem> list = this.$items;
        String $type = this.$type;
        CategoryItem $itemBean = this.$itemBean;
        MutableLiveData<String> $data = this.$data;
        Context $context = this.$context;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($type, "$type");
        Intrinsics.checkNotNullParameter($itemBean, "$itemBean");
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter($context, "$context");
        // Runs on a worker thread, so the live values below are posted to the main thread.
        Intrinsics.stringPlus("当前线程:", Thread.currentThread().getName());
        // A null list leaves all sizes and the count unchanged and triggers no refresh.
        if (list != null) {
            StorageViewModel.formatCategoryCount(this$0, list, $type, $itemBean);
            long totalSize = 0;
            int i = 0;
            int size = list.size();
            while (i < size) {
                // Sum of item sizes, e.g. files of 1024 and 2048 bytes give 3072.
                totalSize += list.get(i).size;
                i++;
            }
            // Only these four type strings store a size; any other type still adds to systemSize
            // below. Each stored size replaces its type's earlier share of reservedSize, so the
            // rest of the used space ("other") leaves the categories out, once.
            // The main thread changes reservedSize too, so each change and its refresh are made under the
            // view model's lock, and the last refresh posts the whole sum.
            synchronized (this$0) {
                long previousShare = 0;
                switch ($type) {
                    case "all_documents":
                        previousShare = Math.max(this$0.documentSize, 0);
                        this$0.reservedSize += totalSize - previousShare;
                        this$0.documentSize = totalSize;
                        this$0.documentSizeLive.postValue(this$0.documentSize);
                        break;
                    case "audio":
                        previousShare = Math.max(this$0.audioSize, 0);
                        this$0.reservedSize += totalSize - previousShare;
                        this$0.audioSize = totalSize;
                        this$0.audioSizeLive.postValue(this$0.audioSize);
                        break;
                    case "images":
                        previousShare = Math.max(this$0.imageSize, 0);
                        this$0.reservedSize += totalSize - previousShare;
                        this$0.imageSize = totalSize;
                        this$0.imageSizeLive.postValue(this$0.imageSize);
                        break;
                    case "videos":
                        // Video size is stored but not published to a live value here.
                        previousShare = Math.max(this$0.videoSize, 0);
                        this$0.reservedSize += totalSize - previousShare;
                        this$0.videoSize = totalSize;
                        break;
                }
                // systemSize replaces the earlier share of the four stored types; other types add their bytes.
                this$0.systemSize += totalSize - previousShare;
                $data.postValue(SizeFormatter.formatBytes(totalSize));
                this$0.refreshStorage($context);
            }
            this$0.loadCategories();
        }
    }
}
