/*
 * Opens the fragment's filter dialog through FilterHelper, supplying a MimeTypesClickListener
 * bound to the same fragment.
 */
package app.document.click;

import android.view.View;

import app.filter.dialog.FilterHelper;
import com.mc.filemanager.fragment.DocumentFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FilterDialog
		  implements View.OnClickListener {
	public final DocumentFragment thumbnailFour;

	public FilterDialog(DocumentFragment documentFragment) {
		this.thumbnailFour = documentFragment;
	}

	@Override
	public final void onClick(View view) {
		DocumentFragment fragment = this.thumbnailFour;
		int i = DocumentFragment.REQUEST_CODE_STORAGE;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Each click builds a fresh listener, so no state carries over between openings of the
		// filter.
		FilterHelper.filterList(fragment, new MimeTypesClickListener(fragment));
	}
}
