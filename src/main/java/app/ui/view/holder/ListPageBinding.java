package app.ui.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the list page layout. giftLayout and titleText are taken but not stored, so
 * no field exposes them.
 */
public final class ListPageBinding implements ViewBinding {
	@NonNull
	public final Button actionButton;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final ImageView emptyImage;
	@NonNull
	public final ImageView coverImage;
	@NonNull
	public final RecyclerView listView;
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView descText;

	/**
	 * Arguments must follow this order; emptyImage and coverImage share a type, so a swap goes
	 * unnoticed by the compiler.
	 */
	public ListPageBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
						   @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout giftLayout,
						   @NonNull ImageView emptyImage,
						   @NonNull ImageView coverImage,
						   @NonNull RecyclerView listView,
						   @NonNull TextView descText,
						   @NonNull TextView titleText) {
		// Every final field is assigned exactly once here, as Java requires for final fields.
		this.root = root;
		this.actionButton = actionButton;
		this.contentLayout = contentLayout;
		this.emptyImage = emptyImage;
		this.coverImage = coverImage;
		this.listView = listView;
		this.descText = descText;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
