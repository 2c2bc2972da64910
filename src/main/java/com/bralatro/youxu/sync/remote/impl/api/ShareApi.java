/*
 * Holds a single relative path, the share-condition endpoint.
 */
package com.bralatro.youxu.sync.remote.impl.api;

public interface ShareApi {

    String PATH_SHARE_CONDITION = "share/condition";
}
