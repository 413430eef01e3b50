/*
 * Observes a size string and shows it behind a fixed "其他: " label in the fragment's name text
 * view.
 */
package app.document.click;

import com.mc.filemanager.fragment.DocumentFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class OtherLabelSetter implements Observer<Object> {
	public final DocumentFragment fragment;

	public OtherLabelSetter(DocumentFragment documentFragment) {
		this.fragment = documentFragment;
	}

	@Override
	public final void onChanged(Object obj) {
		// A non-String value throws ClassCastException, and a null one is shown as "null" by
		// stringPlus.
		String size = (String) obj;
		int i = DocumentFragment.REQUEST_CODE_STORAGE;
		Intrinsics.checkNotNullParameter(this.fragment, "this$0");
		this.fragment.binding.thumbnailOne.tvName.setText(Intrinsics.stringPlus("其他: ", size));
	}
}
