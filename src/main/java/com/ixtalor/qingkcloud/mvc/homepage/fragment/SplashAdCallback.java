/*
 * Saves the first splash ad from a list response into shared preferences as its id, image and
 * client URL joined by "&_&". An empty list stores an empty string under the same key instead. The
 * other three callbacks are empty.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.general.data.DataListener;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.List;

import okhttp3.Request;

class SplashAdCallback implements DataListener {

    final IndexFragment fragment;

    SplashAdCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void loadList(List list) {
        // The list must be non-null, and its first element must be a TopAdItem, or the cast fails.
        if (list.size() > 0) {
            // The item is also kept on fragment.splashItem, in addition to the stored string.
            fragment.splashItem = (TopAdItem) (list.get(0));
            SharedPreUtils.setStringToPre(fragment.mActivity, "app_splash_ftsebacfvuwpsasvbsrqtfwcffqdwbrb", fragment.splashItem.getAdvertisementId() + "&_&" + fragment.splashItem.getAdvImg() + "&_&" + fragment.splashItem.getClientUrl());
        } else {
            SharedPreUtils.setStringToPre(fragment.mActivity, "app_splash_ftsebacfvuwpsasvbsrqtfwcffqdwbrb", "");
        }
    }

    @Override
    public void retLoad(String s) {

    }

    @Override
    public void loadString(String s) {

    }

    @Override
    public void systemError(Request request, String s, Exception e) {

    }
}
