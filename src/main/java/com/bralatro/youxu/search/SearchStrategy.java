/*
 * Contract for paged searches by parameter, page size and offset.
 */
package com.bralatro.youxu.search;

import java.util.ArrayList;

interface SearchStrategy {
    ArrayList searchPage(String param, int pageSize, int offset);
}
