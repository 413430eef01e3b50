/*
 * Holds typed references to the views of a card layout: the constructor receives the root and its
 * children and keeps the cover image and two text views, and getRoot hands back the FrameLayout
 * root as the ViewBinding contract requires.
 */
package app.ui.view.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsavex.ark.adcore.ad.view.RoundImageView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
	@NonNull
	public final RoundImageView coverImage;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView titleText; // 标题
	@NonNull
	public final FrameLayout root;

	/**
	 * coverLayout and infoLayout are accepted but not stored, so no field reaches them.
	 */
	public CardBinding(
			@NonNull FrameLayout root,
			@NonNull FrameLayout coverLayout,
			@NonNull ConstraintLayout infoLayout,
			@NonNull RoundImageView coverImage,
			@NonNull TextView titleText,
			@NonNull TextView subtitleText) {
		this.root = root;
		this.coverImage = coverImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
