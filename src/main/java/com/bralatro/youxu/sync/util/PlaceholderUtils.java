package com.bralatro.youxu.sync.util;

/**
 * Declares no members.
 */
public class PlaceholderUtils {
}
