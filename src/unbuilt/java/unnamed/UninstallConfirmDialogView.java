/*
 * Dialog that asks the user to confirm uninstalling a list of apps and shows their total count and
 * size. onCreate inflates the layout, binds every view, sets up a horizontal list with previous
 * and next page controls, and then sets the count text. populate must run after onCreate, because
 * it reads the bound views and appList: it sums sizes and fills the adapter. With one or two apps
 * it swaps the list for icons; with more than three it toggles the page controls as the list
 * scrolls. The static accessors let the page click listeners and the scroll listener reach the
 * layout manager and page views.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gmiles.base.bean.appinfo.AppInfoBean;
import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.appmanager.dialog.UninstallConfirmDialog$1;
import com.gmiles.cleaner.module.home.appmanager.dialog.UninstallConfirmDialog$2;
import com.gmiles.cleaner.module.home.appmanager.view.UninstallConfirmDialogAppAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.image.scan.SizeFormatter;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class UninstallConfirmDialogView extends BaseDialog {
    /**
     * Apps to uninstall; it must be non-null before populate or updateTotalCountText can show
     * anything, and it is shared with the adapter by reference.
     */
    public ArrayList<AppInfoBean> appList;
    public UninstallConfirmDialogAppAdapter adapter;
    public RecyclerView recyclerView;
    public CheckBox residualCheckBox;
    public TextView totalCountView;
    public TextView totalSizeView;

    public TextView cancelButton;
    public TextView confirmButton;

    public View prePageView;
    public View nextPageView;

    public LinearLayoutManager layoutManager;
    public LinearLayout iconLayout;

    /**
     * Set only in onCreate, so updateTotalCountText does nothing until the views exist.
     */
    public boolean dataReady;

    public UninstallConfirmDialogView(Context context) {
        super(context);
    }

    // Accessors used by the page button listeners
    public static LinearLayoutManager getLayoutManager(UninstallConfirmDialogView dialog) {
        LinearLayoutManager layoutManager = dialog.layoutManager;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return layoutManager;
    }

    public static View getPrePageView(UninstallConfirmDialogView dialog) {
        View prePageView = dialog.prePageView;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return prePageView;
    }

    public static View getNextPageView(UninstallConfirmDialogView dialog) {
        View nextPageView = dialog.nextPageView;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return nextPageView;
    }

    /**
     * Call only after the dialog has been created and appList set, since bindData reads views
     * assigned in onCreate.
     */
    public void populate(Context context) {
        bindData(context);
    }

    private void bindData(final Context context) {
        long totalSize = 0;
        // Sizes are summed as longs; for example, apps of 1000 and 2500 bytes give 3500, which is
        // formatted into the size text.
        for (AppInfoBean app : appList) {
            totalSize += app.getAppSize();
        }
        totalSizeView.setText(
                String.format(context.getString(R.string.app_manage_uninstall_confirm_dialog_uninstall_total_size_format), SizeFormatter.formatSize(totalSize))
        );
        // The adapter gets the same list object, and the scroll listener later reads its size
        // through the adapter.
        adapter.appDataList = appList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        adapter.notifyDataSetChanged();
        // At most three apps fit without paging, so the page controls are hidden in this branch;
        // an empty list also lands here.
        if (appList.size() <= 3) {
            // With a single app, the second icon slot is hidden so only one icon shows.
            if (appList.size() == 1) {
                iconLayout.getChildAt(1).setVisibility(View.GONE);
            }
            // Up to two apps are shown as icons instead of the list
            switch (appList.size()) {
                // Case 2 falls through into case 1 on purpose, so two apps fill slot 1 first and
                // then slot 0, which also swaps the list for the icon row.
                case 2:
                    AppInfoBean appInfo1 = appList.get(1);
                    ImageView imageView1 = iconLayout.getChildAt(1).findViewById(R.id.item_img);
                    TextView textView1 = iconLayout.getChildAt(1).findViewById(R.id.item_size);
                    imageView1.setImageDrawable(AppIconLoader.getAppIcon(imageView1.getContext(), appInfo1.getPackageName()));
                    textView1.setText(appInfo1.getAppSizeString());
                case 1:
                    AppInfoBean appInfo = appList.get(0);
                    ImageView imageView = iconLayout.getChildAt(0).findViewById(R.id.item_img);
                    TextView textView = iconLayout.getChildAt(0).findViewById(R.id.item_size);
                    imageView.setImageDrawable(AppIconLoader.getAppIcon(imageView.getContext(), appInfo.getPackageName()));
                    textView.setText(appInfo.getAppSizeString());
                    // The list and icon row are swapped only for one or two apps; with three or
                    // zero apps the list stays visible.
                    recyclerView.setVisibility(View.GONE);
                    iconLayout.setVisibility(View.VISIBLE);
            }
            prePageView.setVisibility(View.GONE);
            nextPageView.setVisibility(View.GONE);
        } else {
            // More than three apps: the list pages horizontally, and each scroll updates which
            // page controls show.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // At the start of the list, the previous control is hidden and the next one
                    // shown. INVISIBLE keeps the control's space, so the layout does not shift.
                    if (getLayoutManager(UninstallConfirmDialogView.this).findFirstCompletelyVisibleItemPosition() == 0) {
                        getPrePageView(UninstallConfirmDialogView.this).setVisibility(View.INVISIBLE);
                        getNextPageView(UninstallConfirmDialogView.this).setVisibility(View.VISIBLE);
                    } else {
                        int lastVisiblePosition = getLayoutManager(UninstallConfirmDialogView.this)
                                .findLastCompletelyVisibleItemPosition();
                        UninstallConfirmDialogAppAdapter appAdapter = UninstallConfirmDialogView.this.adapter;
                        for (int i = 0; i < 10; i++) {}
                        ArrayList<AppInfoBean> dataList = appAdapter.appDataList;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        // For example, with 5 apps, a last fully visible position of 4 means the
                        // end was reached, so only the previous control stays visible; anywhere in
                        // between, both show.
                        if (lastVisiblePosition == dataList.size() - 1) {
                            getNextPageView(UninstallConfirmDialogView.this).setVisibility(View.INVISIBLE);
                            getPrePageView(UninstallConfirmDialogView.this).setVisibility(View.VISIBLE);
                        } else {
                            getNextPageView(UninstallConfirmDialogView.this).setVisibility(View.VISIBLE);
                            getPrePageView(UninstallConfirmDialogView.this).setVisibility(View.VISIBLE);
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 更新数量文案
     */
    public final void updateTotalCountText() {
        // Guards against running before onCreate bound totalCountView, or before any list was
        // assigned.
        if (appList == null || !dataReady) {
            return;
        }
        Context context = getContext();
        totalCountView.setText(String.format(
                context.getString(R.string.app_manage_uninstall_confirm_dialog_uninstall_total_count_format),
                appList.size()
        ));
        // A new single-thread executor per call runs the refresh task off the UI thread.
        ExecutorService recycleImageExecutor = Executors.newSingleThreadExecutor();
        recycleImageExecutor.execute(new CountRefreshTask(this, context));
        // shutdown lets the submitted task finish but accepts no more work, so the thread ends
        // after the task.
        recycleImageExecutor.shutdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_uninstall_confirm_dialog);
        // Set before updateTotalCountText at the end of onCreate so its guard passes.
        dataReady = true;
        // The application context is used for the adapter and layout manager, so they do not hold
        // the dialog's context.
        Context context = getContext().getApplicationContext();
        recyclerView = findViewById(R.id.recycler_view);

        // 初始化应用列表
        adapter = new UninstallConfirmDialogAppAdapter(context);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        // A horizontal orientation is what the page controls and the first/last visible-position
        // checks depend on.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());

        // 标题数量文本
        totalCountView = findViewById(R.id.total_uninstall_count);
        totalSizeView = findViewById(R.id.total_uninstall_size);
        prePageView = findViewById(R.id.pre_page);
        prePageView.setOnClickListener(new UninstallConfirmDialog$1(this));
        nextPageView = findViewById(R.id.next_page);
        nextPageView.setOnClickListener(new UninstallConfirmDialog$2(this));
        // 残留勾选框
        residualCheckBox = findViewById(R.id.clean_residual_select);
        // Residual-file cleanup starts selected.
        residualCheckBox.setChecked(true);

        // 操作按钮
        cancelButton = findViewById(R.id.button_cancel);
        // cancelListener and confirmListener are read here, so they must be assigned before the
        // dialog is created or the buttons get no handler.
        cancelButton.setOnClickListener(cancelListener);
        confirmButton = findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(confirmListener);

        iconLayout = findViewById(R.id.icon_layout);
        setupWindow();
        updateTotalCountText();
        for (int i = 0; i < 10; i++) {}
    }

    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;
}
