/*
 * Binds the activity_screenshots_picture layout: inflate creates the tree without a parent, finds
 * each view by id and passes them positionally to the constructor. The constructor keeps seven of
 * them, root included, and getRoot returns the ConstraintLayout root.
 */
package app.ui.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.baffle.gtsdeclare.R;

public final class ScreenshotsPageBinding implements ViewBinding {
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
	 * giftLayout and titleText are accepted but not stored.
	 */
	public ScreenshotsPageBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
						   @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout giftLayout,
						   @NonNull ImageView emptyImage,
						   @NonNull ImageView coverImage,
						   @NonNull RecyclerView listView,
						   @NonNull TextView descText,
						   @NonNull TextView titleText) {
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

	/**
	 * Inflates activity_screenshots_picture.
	 */
	@NonNull
	public static ScreenshotsPageBinding inflate(@NonNull LayoutInflater inflater) {
		// The root must be a ConstraintLayout, since the next line casts it.
		View root = inflater.inflate(R.layout.activity_screenshots_picture, null, false);
		// Field names differ from the ids: actionButton is btn_delete, contentLayout is
		// cl_bottom_tips, emptyImage is iv_back, coverImage is iv_bottom_tips_close, listView is
		// rv_picture_list and descText is tv_select_all. giftLayout gets null, and tv_title goes
		// to the dropped titleText.
		return new ScreenshotsPageBinding((ConstraintLayout) root, root.findViewById(R.id.btn_delete), root.findViewById(R.id.cl_bottom_tips),
				null, root.findViewById(R.id.iv_back), root.findViewById(R.id.iv_bottom_tips_close),
				root.findViewById(R.id.rv_picture_list), root.findViewById(R.id.tv_select_all), root.findViewById(R.id.tv_title));
	}
}
