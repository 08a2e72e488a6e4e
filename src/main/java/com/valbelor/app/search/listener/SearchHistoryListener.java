/*
 * Callback through which a history row reports the stored entry whose delete icon was clicked.
 */
package com.valbelor.app.search.listener;

public interface SearchHistoryListener{
    void onClick(String value);
}
