/*
 * Binds the activity_smart_picture layout, whose views form three matching groups for the
 * picture_same, picture_screenshots and picture_similar ids. Each group has a layout, a loading
 * image, a round cover, and clean, tag and size texts. inflate builds the tree, looks up each id
 * and passes the views positionally to the constructor, which stores them under generic names.
 * Field names rarely match the ids, so the order of arguments in inflate is the record of which
 * view each field holds.
 */
package app.ui.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsavex.ark.adcore.ad.view.RoundImageView;
import com.evbedex.base.view.SecurityLottieAnimationView;

import androidx.viewbinding.ViewBinding;

import com.baffle.gtsdeclare.R;

public final class RenmeRenPageBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout headerLayout;
	public final ConstraintLayout contentLayout;
	public final ConstraintLayout bannerLayout;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final ImageView coverImage;
	@NonNull
	public final ImageView logoImage;
	public final ImageView closeImage;

	public final SecurityLottieAnimationView lottieAnimation;
	public final RoundImageView avatarImage;
	public final RoundImageView thumbImage;
	public final RoundImageView posterImage;
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView descText;
	@NonNull
	public final TextView footerText;
	@NonNull
	public final TextView priceText;
	@NonNull
	public final TextView ratingText;
	@NonNull
	public final TextView buttonText;
	@NonNull
	public final TextView tagText;
	@NonNull
	public final TextView labelText;
	@NonNull
	public final TextView extraText;


	/**
	 * There are twenty-seven positional parameters; labelSpace, noteText, hintText, statusText and
	 * countText have no matching field.
	 */
	public RenmeRenPageBinding(
			@NonNull ConstraintLayout root,
			@NonNull ConstraintLayout headerLayout,
			@NonNull ConstraintLayout contentLayout,
			@NonNull ConstraintLayout bannerLayout,
			@NonNull ImageView iconImage,
			@NonNull ImageView coverImage,
			@NonNull ImageView logoImage,

			@NonNull ImageView closeImage,

			@NonNull SecurityLottieAnimationView lottieAnimation,
			@NonNull RoundImageView avatarImage,
			@NonNull RoundImageView thumbImage,
			@NonNull RoundImageView posterImage,

			@NonNull Space labelSpace,
			@NonNull TextView titleText,
			@NonNull TextView subtitleText,
			@NonNull TextView descText,
			@NonNull TextView noteText,
			@NonNull TextView footerText,
			@NonNull TextView priceText,
			@NonNull TextView ratingText,
			@NonNull TextView hintText,
			@NonNull TextView buttonText,
			@NonNull TextView tagText,
			@NonNull TextView labelText,
			@NonNull TextView statusText,
			@NonNull TextView extraText,
			@NonNull TextView countText) {
		this.root = root;
		// headerLayout, contentLayout and bannerLayout hold cl_picture_same,
		// cl_picture_screenshots and cl_picture_similar, in that order.
		this.headerLayout = headerLayout;
		this.contentLayout = contentLayout;
		this.bannerLayout = bannerLayout;
		// The loading images do not follow the layout order: iconImage is the similar one,
		// coverImage the same one and logoImage the screenshots one.
		this.iconImage = iconImage;
		this.coverImage = coverImage;
		this.logoImage = logoImage;

		// closeImage holds iv_back and lottieAnimation holds lav_renme_ren.
		this.closeImage = closeImage;

		this.lottieAnimation = lottieAnimation;
		// avatarImage, thumbImage and posterImage are the same, screenshots and similar covers.
		this.avatarImage = avatarImage;
		this.thumbImage = thumbImage;
		this.posterImage = posterImage;

		// Texts by group: titleText, subtitleText and descText are the same group's clean, tag and
		// size; priceText, ratingText and extraText are the screenshots group's clean, size and
		// tag; buttonText, tagText and labelText are the similar group's clean, tag and size;
		// footerText is tv_scan_tips.
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.descText = descText;
		this.extraText = extraText;
		this.footerText = footerText;
		this.priceText = priceText;
		this.ratingText = ratingText;
		this.buttonText = buttonText;
		this.tagText = tagText;
		this.labelText = labelText;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}

	/**
	 * Inflates activity_smart_picture; the views the binding does not keep are passed as null.
	 */
	@NonNull
	public static RenmeRenPageBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root's layout_ attributes get no LayoutParams until the view is
		// added to a container.
		View root = inflater.inflate(R.layout.activity_smart_picture, null, false);
		// The root must be a ConstraintLayout for the cast, and a missing id leaves the matching
		// field null.
		return new RenmeRenPageBinding((ConstraintLayout) root, root.findViewById(R.id.cl_picture_same),
				root.findViewById(R.id.cl_picture_screenshots), root.findViewById(R.id.cl_picture_similar),
				root.findViewById(R.id.iv_picture_similar_loading), root.findViewById(R.id.iv_picture_same_loading),
				root.findViewById(R.id.iv_picture_screenshots_loading), root.findViewById(R.id.iv_back),
				root.findViewById(R.id.lav_renme_ren), root.findViewById(R.id.riv_picture_same_cover),
				root.findViewById(R.id.riv_picture_screenshots_cover), root.findViewById(R.id.riv_picture_similar_cover),
				null, root.findViewById(R.id.tv_picture_same_clean), root.findViewById(R.id.tv_picture_same_tag),
				root.findViewById(R.id.tv_picture_same_size), null, root.findViewById(R.id.tv_scan_tips),
				root.findViewById(R.id.tv_picture_screenshots_clean), root.findViewById(R.id.tv_picture_screenshots_size), null,
				root.findViewById(R.id.tv_picture_similar_clean), root.findViewById(R.id.tv_picture_similar_tag),
				root.findViewById(R.id.tv_picture_similar_size), null, root.findViewById(R.id.tv_picture_screenshots_tag), null);
	}
}
