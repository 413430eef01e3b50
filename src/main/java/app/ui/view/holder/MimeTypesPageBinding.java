/*
 * Builds the binding for the mime-types screen. It inflates the layout, wraps the cl_header child
 * and its six document-type text views in a header binding, and then passes both, together with
 * looked-up children, to a long positional constructor. getRoot returns the inflated
 * RelativeLayout, which is stored in toolbar. Other code reads fields such as actionButton and the
 * list through this object.
 */
package app.ui.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.baffle.gtsdeclare.R;

public final class MimeTypesPageBinding implements ViewBinding {
    public final RelativeLayout contentRoot;
    public final RecyclerView fileList;
    public final LinearLayout bottomBar;
    public final TextView cancelDeleteText;
    public final TextView actionButton;
    public final ImageView moreIcon;
    public final ImageView backIcon;
    public final TextView titleText;
    public final DocumentTypeHeaderBinding root;
    public final RelativeLayout toolbar;

    @Override
    public View getRoot() {
        return this.toolbar;
    }

    /**
     * Fields come from argument positions: toolbar first, header binding second, back and more
     * icons fifth and sixth. bottomBar takes the eighth, contentRoot the eleventh and fileList the
     * twelfth. The fifteenth to seventeenth arguments give cancelDeleteText, actionButton and
     * titleText. Arguments left null by inflate go into slots this constructor does not keep.
     */
    public MimeTypesPageBinding(RelativeLayout cancelButton, DocumentTypeHeaderBinding titleLayout, FrameLayout contentView, FrameLayout icon, ImageView red, ImageView iconView, View point, LinearLayout pager, LinearLayout imageView, ConstraintLayout backView, RelativeLayout parentLayout, RecyclerView contentLayout, NestedScrollView indicatorLayout, Space nextButton, TextView iconPreview, TextView item, TextView previewView) {
        this.root = titleLayout;
        this.toolbar = cancelButton;
        this.backIcon = red;
        this.moreIcon = iconView;
        this.bottomBar = pager;
        this.contentRoot = parentLayout;
        this.fileList = contentLayout;
        this.titleText = previewView;
        this.cancelDeleteText = iconPreview;
        this.actionButton = item;
    }

    /**
     * The mime-type list screen: title bar, document-type header, list and bottom bar.
     */
    public static MimeTypesPageBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_mimetypes, null, false);
        // cl_header must exist in the layout, because its children are looked up directly on it.
        // The header view is passed three times, filling the first three slots of the header
        // binding.
        ConstraintLayout header = view.findViewById(R.id.cl_header);
        DocumentTypeHeaderBinding clHeader = new DocumentTypeHeaderBinding(header, header, header,
                header.findViewById(R.id.tv_document_doc), header.findViewById(R.id.tv_document_pdf),
                header.findViewById(R.id.tv_document_ppt), header.findViewById(R.id.tv_document_txt),
                header.findViewById(R.id.tv_document_xls), header.findViewById(R.id.tv_document_zip));
        // Each view passed in must match its parameter's type, or the cast throws. A missing id
        // yields null and no error.
        return new MimeTypesPageBinding((RelativeLayout) view, clHeader, null, null,
                view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_more), null,
                view.findViewById(R.id.ll_all), view.findViewById(R.id.ll_bottom), view.findViewById(R.id.cl_content),
                view.findViewById(R.id.rl_title), view.findViewById(R.id.mimetypes_placeholder), null, null,
                view.findViewById(R.id.tv_cancel_delete), view.findViewById(R.id.tv_delete), view.findViewById(R.id.tv_title));
    }
}
