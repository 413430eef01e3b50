package com.variants.web.js;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the closed web SDK's JavaScript interface object; it keeps the file list handed to it for the page.
 */
public class CustomWebInterface {
    public final Context context;
    public List<?> fileListData;

    public CustomWebInterface(Context context) {
        this.context = context;
    }

    public void setFileListData(List<?> fileListData) {
        this.fileListData = fileListData;
    }
}
