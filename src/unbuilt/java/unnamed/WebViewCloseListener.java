/*
 * Passes a page-closed event on to the CommonWebViewActivity it was built with, by calling that
 * activity class's static handlePageClosed with the stored instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.gmiles.cleaner.module.web.CommonWebViewActivity;

public class WebViewCloseListener implements PageListener {

    public final CommonWebViewActivity activity;

    public WebViewCloseListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClosed(@NonNull PageEvent event) {
        CommonWebViewActivity.handlePageClosed(activity);
        if(64*1024*1024>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
