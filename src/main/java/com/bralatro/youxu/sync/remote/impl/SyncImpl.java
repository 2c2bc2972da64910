/*
 * Runs server-to-local table syncs by table name. uploadChanges splits a comma-separated list and
 * calls fetch for each valid name. fetch resolves the name through SyncTable, and createAndSync
 * reflectively builds that table's SyncTask and starts it. The last task created is kept in a
 * field so cancelAll can stop it.
 */
package com.bralatro.youxu.sync.remote.impl;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.sync.SyncTask;
import com.bralatro.youxu.net.ApiHttpClient;
import com.bralatro.youxu.sync.SyncEngine;
import com.bralatro.youxu.sync.SyncHandler;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.util.Logger;

public class SyncImpl implements SyncEngine {
    /**
     * Most recently created task; each createAndSync replaces it, so cancelAll reaches only the
     * latest one.
     */
    private SyncTask table;

    private void createAndSync(SyncTable syncTable, int pageIndex, int pageSize, ApiHttpClient apiHttpClient) {
        try {
            // The class from SyncTable needs an accessible no-argument constructor; if
            // instantiation fails the error is printed, nothing starts and the field keeps its
            // previous task.
            table = (SyncTask)syncTable.getTableClass().newInstance();
            table.start(pageIndex, pageSize, apiHttpClient);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelAll() {
        if (table != null) {
            table.cancel();
        }
    }

    @Override
    public void syncWith(SyncHandler syncHandler) {
    }

    @Override
    public void fetch(String tableName, int pageIndex, int pageSize, ApiHttpClient client) {
        /* pageSize参数无效，忽略 */
        SyncTable syncTable = SyncTable.findByName(tableName);
        Logger.log("SyncImpl", "syncTable(): table is " + syncTable);
        if (syncTable != null) {
            // The page size passed on is the table's order, which is Integer.MAX_VALUE for every
            // SyncTable constant.
            createAndSync(syncTable, pageIndex, syncTable.getOrder(), client);
        }
    }

    @Override
    public void fetchWithHandler(String tableName, int pageIndex, int pageSize, SyncHandler handler) {
    }

    @Override
    public void uploadChanges(String tableNames, ApiHttpClient httpClient) {
        if (Utils.isValidText(tableNames)) {
            DaoManager dao = new DaoManager();
            try {
                String[] tables = tableNames.split(",");
                for (int i = 0; i < tables.length; i++) {
                    String tableName = tables[i];
                    Logger.log("SyncImpl", "pushInfoToDatabase(): tablename is " + tableName);
                    if (Utils.isValidText(tableName)) {
                        fetch(tableName, 0, Integer.MAX_VALUE, httpClient);
                    }
                }
            } finally {
                // Runs even when a fetch throws, so the database handle opened above is always
                // closed.
                dao.closeDatabase();
            }
        }
    }
}
