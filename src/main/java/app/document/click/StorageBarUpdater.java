/*
 * Applies an observed list to the fragment's adapter, then redraws the storage bar by dividing the
 * SpaceView's width among seven categories in proportion to the sizes held by the fragment's
 * StorageViewModel. The list update and the bar update are independent. A missing adapter skips
 * only the first, and a missing binding, SpaceView or view width skips only the second. Segment
 * widths are written straight into the SpaceView's fields before invalidate() triggers a repaint.
 */
package app.document.click;

import app.ui.view.holder.DocumentPageBinding;
import app.renmeren.similar.StorageViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.mc.filemanager.fragment.DocumentFragment;
import com.mc.filemanager.view.SpaceView;
import androidx.lifecycle.Observer;

import java.util.List;

public final class StorageBarUpdater implements Observer<Object> {

    public final DocumentFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        DocumentFragment fragment = this.fragment;
        // The raw List is passed unchanged to the adapter; a value that is not a List throws at
        // this cast.
        List list = (List) obj;
        final int requestCode = DocumentFragment.REQUEST_CODE_STORAGE;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseQuickAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // setNewData replaces the adapter's current items with this list.
            adapter.setNewData(list);
        }
        DocumentPageBinding binding = fragment.binding;
        if (binding != null) {
            SpaceView spaceView = binding.spaceView;
            if (spaceView != null) {
                // Every read of fragment.viewModel is checked again; if it is null, checkNotNull
                // throws NullPointerException before any segment width is changed.
                StorageViewModel storageViewModel = fragment.viewModel;
                Intrinsics.checkNotNull(storageViewModel);
                long totalSize = storageViewModel.totalSize;
                StorageViewModel storageViewModel2 = fragment.viewModel;
                Intrinsics.checkNotNull(storageViewModel2);
                long imageSize = storageViewModel2.imageSize;
                StorageViewModel storageViewModel3 = fragment.viewModel;
                Intrinsics.checkNotNull(storageViewModel3);
                long videoSize = storageViewModel3.videoSize;
                StorageViewModel storageViewModel4 = fragment.viewModel;
                Intrinsics.checkNotNull(storageViewModel4);
                long audioSize = storageViewModel4.audioSize;
                StorageViewModel storageViewModel5 = fragment.viewModel;
                Intrinsics.checkNotNull(storageViewModel5);
                long documentSize = storageViewModel5.documentSize;
                StorageViewModel storageViewModel6 = fragment.viewModel;
                Intrinsics.checkNotNull(storageViewModel6);
                long appSize = storageViewModel6.appSize;
                StorageViewModel storageViewModel7 = fragment.viewModel;
                Intrinsics.checkNotNull(storageViewModel7);
                long otherSize = storageViewModel7.otherSize;
                StorageViewModel storageViewModel8 = fragment.viewModel;
                Intrinsics.checkNotNull(storageViewModel8);
                long freeSize = storageViewModel8.freeSize;
                // viewWidth is a nullable Integer; while it is null, the bar keeps its previous
                // widths and is not invalidated.
                Integer num = spaceView.viewWidth;
                if (num != null) {
                    // Each segment gets its share of the total, scaled to the view width
                    float total = totalSize;
                    Intrinsics.checkNotNull(num);
                    // Converting total to float makes each division floating point rather than
                    // long integer division. For example, totalSize 100, imageSize 25 and
                    // viewWidth 400 give 25 / 100.0 * 400 = 100.
                    spaceView.imageWidth = imageSize / total * num.intValue();
                    Integer num2 = spaceView.viewWidth;
                    Intrinsics.checkNotNull(num2);
                    spaceView.videoWidth = videoSize / total * num2.intValue();
                    Integer num3 = spaceView.viewWidth;
                    Intrinsics.checkNotNull(num3);
                    spaceView.audioWidth = audioSize / total * num3.intValue();
                    Integer num4 = spaceView.viewWidth;
                    Intrinsics.checkNotNull(num4);
                    spaceView.documentWidth = documentSize / total * num4.intValue();
                    Integer num5 = spaceView.viewWidth;
                    Intrinsics.checkNotNull(num5);
                    spaceView.appWidth = appSize / total * num5.intValue();
                    Integer num6 = spaceView.viewWidth;
                    Intrinsics.checkNotNull(num6);
                    spaceView.otherWidth = otherSize / total * num6.intValue();
                    Integer num7 = spaceView.viewWidth;
                    Intrinsics.checkNotNull(num7);
                    // The seven widths add up to viewWidth only when the seven sizes add up to
                    // totalSize.
                    spaceView.freeWidth = freeSize / total * num7.intValue();
                    // invalidate() marks the view dirty so that its next draw uses the new widths.
                    spaceView.invalidate();
                }
            }
        }
    }

    public StorageBarUpdater(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
