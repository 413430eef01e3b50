/*
 * Wraps one legend row view: bind looks up the colour dot and label inside that row, and getRoot
 * hands the row back.
 */
package app.ui.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baffle.gtsdeclare.R;
import com.mc.filemanager.view.CircleView;

/**
 * Holds the views of one category row of the storage legend: its colour dot and its label.
 */
public final class StorageLegendBinding implements ViewBinding {
	@NonNull
	public final View root;
	@NonNull
	public final CircleView viewColor;
	@NonNull
	public final TextView tvName;

	public StorageLegendBinding(@NonNull View root, @NonNull CircleView viewColor, @NonNull TextView tvName) {
		this.root = root;
		this.viewColor = viewColor;
		this.tvName = tvName;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}

	@NonNull
	public static StorageLegendBinding bind(@NonNull View root) {
		// The lookups search only inside this row, so each of the six rows DocumentPageBinding
		// binds gets its own dot and label despite sharing ids.
		return new StorageLegendBinding(root, root.findViewById(R.id.view_color), root.findViewById(R.id.tv_name));
	}
}
