/*
 * First and further pages of the diary user list, each chosen by pageNumber.
 */
package com.valbelor.app.discovery.presenter;

public interface UserListSource {
    void loadUserList(String token, int pageNumber, String pageSize);

    void loadMoreUserList(String token, int pageNumber, String pageSize);
}
