/*
 * Cover-picture operations a presenter calls: load a first or further page, and set one picture as
 * a book's cover.
 */
package com.valbelor.app.discovery.presenter;

public interface CoverListSource {
    void loadPicList(String token, int pageNumber, String pageSize, String type, String bookId);

    void setPicCover(String token, String bookId, String picId, String type, int position);

    void loadMorePicList(String token, int pageNumber, String pageSize, String type, String bookId);
}
