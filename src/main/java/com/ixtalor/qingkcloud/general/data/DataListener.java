package com.ixtalor.qingkcloud.general.data;

import com.ixtalor.qingkcloud.general.callback.LoadDataCallback;

/**
 * The home page's name for a {@link LoadDataCallback}.
 */
public interface DataListener extends LoadDataCallback {
}
