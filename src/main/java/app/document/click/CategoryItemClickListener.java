/*
 * Routes a tap on one category tile of the document fragment by the item's type string.
 * "image_folder", "audio" and "INSTALL_APK" each open a dedicated screen, and every other type
 * opens MimeTypesActivity with the type passed as the "show_mimetype" extra. Both objects are
 * captured at construction and read on each click. Recognised branches log a page_click event with
 * a module label before navigating.
 */
package app.document.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import app.core.image.scan.EventTracker;
import app.ui.picker.model.picker.CategoryItem;
import com.mc.filemanager.activity.AudioListActivity;
import com.mc.filemanager.activity.ImageFolderActivity;
import com.mc.filemanager.activity.MimeTypesActivity;
import com.mc.filemanager.fragment.DocumentFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemClickListener
		  implements View.OnClickListener {
	public final DocumentFragment thumbnailFour;
	public final CategoryItem thumbnailFive;

	public CategoryItemClickListener(DocumentFragment documentFragment,
						 CategoryItem categoryItem) {
		this.thumbnailFour = documentFragment;
		this.thumbnailFive = categoryItem;
	}

	@Override
	public final void onClick(View view) {
		Fragment fragment = this.thumbnailFour;
		CategoryItem thumbnailOne = this.thumbnailFive;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(thumbnailOne, "$item");
		String type = thumbnailOne.type;
		int i = DocumentFragment.REQUEST_CODE_STORAGE;
		// Switches on hashCode and then confirms with equals, so a different string that shares a
		// hash drops through to the generic MIME-type path below.
		int hashCode = type.hashCode();
		if (hashCode != 2795832) {
			if (hashCode != 93166550) {
				if (hashCode == 373113810 && type.equals("image_folder")) {
					Context context = fragment.getContext();
					// A null context means the fragment is detached, so nothing is tracked or
					// opened.
					if (context == null) {
						return;
					}
					EventTracker.track("page_click", "page_name", "文件分析页", "ck_module", "图片");
					ImageFolderActivity.start(context);
					return;
				}
			} else if (type.equals("audio")) {
				Context context = fragment.getContext();
				if (context == null) {
					return;
				}
				EventTracker.track("page_click", "page_name", "文件分析页", "ck_module", "音频");
				context.startActivity(new Intent(context, AudioListActivity.class));
				return;
			}
		} else if (type.equals("INSTALL_APK")) {
			EventTracker.track("page_click", "page_name", "文件分析页", "ck_module", "应用");
			// The app manager opens through an ARouter path, so this branch needs no fragment
			// context.
			ARouter.getInstance().build("/boost/app_mananger_new").navigation();
			return;
		}
		// Only documents and videos log an event here, and any other type opens the list without
		// one.
		if (Intrinsics.areEqual(type, "all_documents")) {
			EventTracker.track("page_click", "page_name", "文件分析页", "ck_module", "文档");
		} else if (Intrinsics.areEqual(type, "videos")) {
			EventTracker.track("page_click", "page_name", "文件分析页", "ck_module", "视频");
		}
		// The intent is built even when the context is null, but it is started only under the
		// check below.
		Intent thumbnailSix = new Intent(fragment.getContext(), MimeTypesActivity.class);
		thumbnailSix.putExtra("show_mimetype", type);
		Context context = fragment.getContext();
		if (context != null) {
			context.startActivity(thumbnailSix);
		}
	}
}
