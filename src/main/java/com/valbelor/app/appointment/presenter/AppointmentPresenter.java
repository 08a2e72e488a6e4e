/*
 * Drives a paged list of past appointments and the flow for rating the artificer who served one.
 * refresh and loadMore fetch pages into the AppointedCommentView, and both use pageNumber:
 * reloadFirstPage resets it to 1, while loadNextPage asks for the following page and advances it
 * only after a non-null result. showDetail fetches the star options and shows a comment dialog.
 * Submitting the dialog posts the rating through submitStarEvaluation, which reloads the first
 * page on success. Every network result arrives through a ResultCallback wrapped in a
 * BaseObserver.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.appointment.model.AppointmentStar;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.appointment.view.AppointedCommentView;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog2.CommentDialog;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.view.toast.ToastUtils;

public class AppointmentPresenter implements AppointedInfoContract {
    /**
     * The last page shown. It starts at 1, is reset by reloadFirstPage and is incremented by
     * loadNextPage after a non-null response.
     */
    private int pageNumber = 1;
    private AppointedCommentView view;

    public AppointmentPresenter(AppointedCommentView view) {
        this.view = view;
    }

    /**
     * Empty; data loads only through refresh or loadMore.
     */
    @Override
    public void execute() {

    }

    @Override
    public void refresh() {
        reloadFirstPage();
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }

    @Override
    public void showDetail(final AppointmentedInfo info) {
        // info is final so the callback can hand it to showStarDialog once the star options
        // arrive. A failed fetch shows the empty state instead of a dialog.
        ResultCallback<AppointmentStar> callback = new ResultCallback<AppointmentStar>() {
            @Override
            public void onSuccess(AppointmentStar result) {
                showStarDialog(result,info);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showEmpty();
            }
        };
        AppointmentApi.buildUserAgent().getArtificerStar(new BaseObserver<>(callback));
    }

    private void showStarDialog(AppointmentStar appointmentStar, final AppointmentedInfo info) {
        // The dialog shows the artificer's head image and name taken from info. Its submit
        // listener forwards the entered content, labels and star id together with that same info.
        DialogManager.getInstance().showCommentDialog(view.getContext(), appointmentStar, info.getArtificerHeadUrl(), info.getArtificerName(), new CommentDialog.CommentSubmitListener() {
            @Override
            public void onSubmit(String content, String labelList, String starId) {
                submitStarEvaluation(content, labelList, starId,info);
            }
        });
    }

    /**
     * 提交美容师点评
     *
     * @param content     点评内容
     * @param labelList   标签列表
     * @param starId      星级
     * @param info        预约信息
     */
    public void submitStarEvaluation(String content, String labelList, String starId, final AppointmentedInfo info) {

        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // On success the list restarts from page 1; on failure only a toast is shown and
                // the list is left as it is.
                ToastUtils.show("点评成功");
                reloadFirstPage();
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show("点评失败");
            }
        };
        AppointmentApi.buildUserAgent().saveArtificerStar(new BaseObserver<>(callback),
             info.getAppointId(), info.getArtificerId(), content, labelList, starId, info.getArtificerName(),
             info.getArtificerHeadUrl(),info.getStoreId());
    }

    /**
     * 刷新第一页数据
     */
    public void reloadFirstPage() {
        pageNumber = 1;
        ResultCallback<ListEntitiy<AppointmentedInfo>> callback = new ResultCallback<ListEntitiy<AppointmentedInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AppointmentedInfo> result) {
                // A null result leaves the view untouched; only the failure path shows the empty
                // state.
                if (result != null) {
                    view.showEmpty();
                    view.showComments(result.getList());
                }

            }

            @Override
            public void onFailure(Throwable e) {
                view.showEmpty();
            }
        };
        BaseObserver<ListEntitiy<AppointmentedInfo>> observer = new BaseObserver<>(callback);
        AppointmentApi.buildUserAgent().getAppointmentedList(observer, pageNumber, 3);
    }

    /**
     * 获取下一页数据
     */
    public void loadNextPage() {
        ResultCallback<ListEntitiy<AppointmentedInfo>> callback = new ResultCallback<ListEntitiy<AppointmentedInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AppointmentedInfo> result) {
                if (result != null) {
                    // pageNumber advances only here. A failed or null response leaves it
                    // unchanged, so the next loadMore asks for the same page again.
                    pageNumber++;
                    view.appendComments(result.getList());
                    if (result.isLastPage()) {
                        view.showLoading();
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        BaseObserver<ListEntitiy<AppointmentedInfo>> observer = new BaseObserver<>(callback);
        // Requests the page after the current one. Right after a refresh pageNumber is 1, so this
        // asks for page 2, and a success sets pageNumber to 2.
        AppointmentApi.buildUserAgent().getAppointmentedList(observer, pageNumber + 1, 3);
    }
}
