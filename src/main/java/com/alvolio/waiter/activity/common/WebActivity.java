/*
 * Web screen opened through the router path "/web/activity"; it shows the URL passed in the "URL"
 * intent extra.
 */
package com.alvolio.waiter.activity.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvolio.waiter.base.web.BaseWebActivity;

@Route(path = "/web/activity")
public class WebActivity extends BaseWebActivity {

    private String mCurentWebUrl="";

    @Override
    public String getUrl() {
        return mCurentWebUrl;
    }

    @Override
    protected void initTitle() {
        // If the extra is absent, this replaces the empty default with null.
        mCurentWebUrl=getIntent().getStringExtra("URL");
        super.initTitle();

    }
}
