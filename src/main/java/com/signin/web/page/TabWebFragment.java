package com.signin.web.page;

import app.ui.ActionSwitchMap.sign.SignFuliFragment;

/**
 * One web tab of the main screen: loads its pageUrl and posts the request head to it.
 */
public class TabWebFragment extends SignFuliFragment {
    /** The address MainActivity handed out last. */
    public static String currentUrl = "";

    @Override
    public void setupViews() {
        webUrl = pageUrl;
        super.setupViews();
    }
}
