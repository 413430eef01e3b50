/*
 * Holds six text views of a header layout for direct access: the constructor stores them with the
 * root, and getRoot returns that ConstraintLayout for the ViewBinding contract.
 */
package app.ui.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DocumentTypeHeaderBinding implements ViewBinding {

	@NonNull
	public final TextView fourthText;
	@NonNull
	public final TextView fifthText;
	@NonNull
	public final TextView sixthText;
	@NonNull
	public final TextView firstText;
	@NonNull
	public final TextView secondText;
	@NonNull
	public final TextView thirdText;
	public final ConstraintLayout root;

	/**
	 * The header and content layouts are taken but not stored, while the six texts are stored
	 * under their own names.
	 */
	public DocumentTypeHeaderBinding(
			@NonNull ConstraintLayout root,
			@NonNull ConstraintLayout header,
			@NonNull ConstraintLayout content,
			@NonNull TextView firstText,
			@NonNull TextView secondText,
			@NonNull TextView thirdText,
			@NonNull TextView fourthText,
			@NonNull TextView fifthText,
			@NonNull TextView sixthText) {
		this.root = root;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
