/*
 * Home screen with no back arrow; its layout goes into BaseActivity's frame and initView adds an
 * IndexFragment to home_content, while initData and onClick do nothing.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;

public class HomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean hasNavigaButton() {
        return false;
    }

    @Override
    public void initView() {
        getFragmentManager().beginTransaction().add(R.id.home_content, new IndexFragment()).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
