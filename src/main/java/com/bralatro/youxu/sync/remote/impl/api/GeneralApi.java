/*
 * Relative paths for the version check, feedback and user activity check endpoints.
 */
package com.bralatro.youxu.sync.remote.impl.api;

public interface GeneralApi {
    String PATH_VERSION_CHECK = "version/check";
    String PATH_FEEDBACK_ADD = "feedback/add";
    String PATH_CHECK_ACTIVE = "user/check_active";
}
