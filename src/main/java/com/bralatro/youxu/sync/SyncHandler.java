package com.bralatro.youxu.sync;

/**
 * Listener of a sync run.
 */
public interface SyncHandler {
}
