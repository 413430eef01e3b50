package app.ui.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.filemanager.view.SpaceView;

import app.ui.view.holder.Binding;

/**
 * Holds the views of a file item. The constructor takes more views than it keeps, and some fields
 * come from differently named arguments, so the field name does not always match the argument it
 * came from.
 */
public final class FileItemBinding2 implements Binding {
	@NonNull
	public final ConstraintLayout headerLayout;
	@NonNull
	public final LinearLayout footerLayout;

	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final FilterDialog thumbnailOne;
	@NonNull
	public final FilterDialog thumbnailTwo;
	@NonNull
	public final FilterDialog thumbnailThree;
	@NonNull
	public final FilterDialog thumbnailFour;
	@NonNull
	public final FilterDialog thumbnailFive;
	@NonNull
	public final FilterDialog thumbnailSix;

	@NonNull
	public final TextView nameText;
	@NonNull
	public final View divider;

	@NonNull
	public final RecyclerView listView;
	@NonNull
	public final SpaceView spaceView;

	/**
	 * With many same-typed arguments (six FilterDialogs, eight TextViews), a caller that reorders
	 * them still compiles; the mapping below decides which view each field reaches.
	 */
	public FileItemBinding2(@NonNull ConstraintLayout root,
							@NonNull ConstraintLayout headerLayout,
							@NonNull ConstraintLayout container,
							@NonNull ImageView singleImage,
							@NonNull ImageView folderImage,
							@NonNull LinearLayout thumbnailLayout,
							@NonNull LinearLayout footerLayout,
							@NonNull CardView sizeView,
							@NonNull LinearLayout moreLayout,

							@NonNull FilterDialog thumbnailOne,
							@NonNull FilterDialog thumbnailTwo,
							@NonNull FilterDialog thumbnailThree,
							@NonNull FilterDialog thumbnailFour,
							@NonNull FilterDialog thumbnailFive,
							@NonNull FilterDialog thumbnailSix,
							@NonNull RecyclerView listView,
							@NonNull SpaceView spaceView,
							@NonNull TextView countText,
							@NonNull TextView sizeText,
							@NonNull TextView nameText,
							@NonNull TextView moreText,
							@NonNull TextView singleText,
							@NonNull TextView folderSizeText,
							@NonNull TextView folderText,

							@NonNull TextView getConditionBannerText,

							@NonNull View divider) {
		this.root = root;
		// Uses container, so the headerLayout argument is dropped.
		this.headerLayout = container;

		this.footerLayout = moreLayout;
		this.thumbnailOne = thumbnailOne;
		this.thumbnailTwo = thumbnailTwo;
		this.thumbnailThree = thumbnailThree;
		this.thumbnailFour = thumbnailFour;
		this.thumbnailFive = thumbnailFive;
		this.thumbnailSix = thumbnailSix;
		this.listView = listView;
		this.spaceView = spaceView;
		// Uses getConditionBannerText; the nameText argument is ignored.
		this.nameText = getConditionBannerText;
		this.divider = divider;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
