/*
 * Adds no methods to LoadDataCallback; a named type for anonymous data listeners.
 */
package com.ixtalor.qingkcloud.general.data;

import com.ixtalor.qingkcloud.general.callback.LoadDataCallback;

public interface DataListener extends LoadDataCallback {
}
