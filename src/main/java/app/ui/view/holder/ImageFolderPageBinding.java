/*
 * Keeps a page's list, an image and two text views, all handed in through the constructor, with
 * getRoot returning the RelativeLayout root.
 */
package app.ui.view.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evbedex.base.view.MediaEmptyView;

import androidx.viewbinding.ViewBinding;

public final class ImageFolderPageBinding implements ViewBinding {
	@NonNull
	public final ImageView emptyImage;
	@NonNull
	public final RecyclerView listView;
	@NonNull
	public final RelativeLayout root;

	@NonNull
	public final TextView messageText;
	@NonNull
	public final TextView titleText;

	/**
	 * The class has no inflate or bind, so the caller must locate each view and pass them in this
	 * order.
	 */
	public ImageFolderPageBinding(@NonNull RelativeLayout root,
							  @NonNull MediaEmptyView circleView,
							  @NonNull FrameLayout headerLayout, @NonNull ImageView iconImage,
							  @NonNull LinearLayout container, @NonNull RelativeLayout iconLayout,
							  @NonNull RecyclerView listView,
							  @NonNull TextView messageText, @NonNull TextView titleText) {
		this.root = root;
		// emptyImage is stored from the iconImage argument, and circleView, headerLayout,
		// container and iconLayout are accepted but dropped.
		this.emptyImage = iconImage;
		this.listView = listView;
		this.messageText = messageText;
		this.titleText = titleText;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
