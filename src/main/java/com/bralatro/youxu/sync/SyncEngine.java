package com.bralatro.youxu.sync;

import com.bralatro.youxu.net.ApiHttpClient;

/**
 * Syncs the local tables with the server, one table at a time.
 */
public interface SyncEngine {

    void cancelAll();

    void syncWith(SyncHandler syncHandler);

    /**
     * SyncController passes 0 for both pageIndex and pageSize on every table.
     */
    void fetch(String tableName, int pageIndex, int pageSize, ApiHttpClient client);

    void fetchWithHandler(String tableName, int pageIndex, int pageSize, SyncHandler handler);

    void uploadChanges(String tableNames, ApiHttpClient client);
}
