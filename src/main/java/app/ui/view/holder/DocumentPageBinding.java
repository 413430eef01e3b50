/*
 * Binds the fragment_document layout: inflate creates the view tree, bind looks up the kept views
 * by id and passes them to the constructor, and the constructor stores a subset of its arguments
 * in public final fields. Each of the six StorageLegendBinding fields wraps one included legend
 * row, bound from its own root view. The constructor's parameters are positional, so the order of
 * lookups in bind must stay in step with the parameter list.
 */
package app.ui.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baffle.gtsdeclare.R;
import com.mc.filemanager.view.SpaceView;

public final class DocumentPageBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout headerLayout;
	@NonNull
	public final LinearLayout footerLayout;

	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final StorageLegendBinding thumbnailOne;
	@NonNull
	public final StorageLegendBinding thumbnailTwo;
	@NonNull
	public final StorageLegendBinding thumbnailThree;
	@NonNull
	public final StorageLegendBinding thumbnailFour;
	@NonNull
	public final StorageLegendBinding thumbnailFive;
	@NonNull
	public final StorageLegendBinding thumbnailSix;

	@NonNull
	public final TextView nameText;
	@NonNull
	public final View divider;

	@NonNull
	public final RecyclerView listView;
	@NonNull
	public final SpaceView spaceView;

	/**
	 * Several of these parameters are received but never stored, so their values have no effect on
	 * the binding.
	 */
	public DocumentPageBinding(@NonNull ConstraintLayout root,
							@NonNull ConstraintLayout headerLayout,
							@NonNull ConstraintLayout container,
							@NonNull ImageView singleImage,
							@NonNull ImageView folderImage,
							@NonNull LinearLayout thumbnailLayout,
							@NonNull LinearLayout footerLayout,
							@NonNull CardView sizeView,
							@NonNull LinearLayout moreLayout,

							@NonNull StorageLegendBinding thumbnailOne,
							@NonNull StorageLegendBinding thumbnailTwo,
							@NonNull StorageLegendBinding thumbnailThree,
							@NonNull StorageLegendBinding thumbnailFour,
							@NonNull StorageLegendBinding thumbnailFive,
							@NonNull StorageLegendBinding thumbnailSix,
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
		// headerLayout is filled from the container argument, which bind takes from cl_renme_ren;
		// the headerLayout argument itself is dropped.
		this.headerLayout = container;

		// footerLayout likewise takes moreLayout, which bind fills from ll_setting.
		this.footerLayout = moreLayout;
		this.thumbnailOne = thumbnailOne;
		this.thumbnailTwo = thumbnailTwo;
		this.thumbnailThree = thumbnailThree;
		this.thumbnailFour = thumbnailFour;
		this.thumbnailFive = thumbnailFive;
		this.thumbnailSix = thumbnailSix;
		this.listView = listView;
		this.spaceView = spaceView;
		// nameText is stored from getConditionBannerText, which bind takes from tv_total_storage;
		// the nameText argument is not kept.
		this.nameText = getConditionBannerText;
		this.divider = divider;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}

	@NonNull
	public static DocumentPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false returns the layout's own root instead of the parent,
		// which bind needs for its cast, while passing parent still lets the inflater build
		// matching layout params.
		View root = inflater.inflate(R.layout.fragment_document, parent, false);
		// When attachToParent is true, parent must be non-null because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Only the views this binding keeps are looked up; the arguments it drops are passed as null.
	 */
	@NonNull
	public static DocumentPageBinding bind(@NonNull View root) {
		// The root must be a ConstraintLayout or the cast throws. Each findViewById result takes
		// the matching parameter's type, so a view of another class under an id fails with
		// ClassCastException, and a missing id yields null.
		return new DocumentPageBinding((ConstraintLayout) root, null, root.findViewById(R.id.cl_renme_ren), null, null, null, null, null,
				root.findViewById(R.id.ll_setting),
				StorageLegendBinding.bind(root.findViewById(R.id.ly_download)),
				StorageLegendBinding.bind(root.findViewById(R.id.ly_document)),
				StorageLegendBinding.bind(root.findViewById(R.id.ly_apk)),
				StorageLegendBinding.bind(root.findViewById(R.id.ly_picture)),
				StorageLegendBinding.bind(root.findViewById(R.id.ly_vidoe)),
				StorageLegendBinding.bind(root.findViewById(R.id.ly_voice)),
				root.findViewById(R.id.rv_file), root.findViewById(R.id.space_view),
				null, null, null, null, null, null, null,
				root.findViewById(R.id.tv_total_storage), root.findViewById(R.id.view_bg));
	}
}
