/*
 * Downloads an image through StarRepository and passes the raw bytes to an AvatarView.
 */
package com.valbelor.app.sqstar.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.sqstar.api.StarRepository;
import com.valbelor.app.sqstar.view.AvatarView;

public class ImagePresenterImpl implements ImagePresenter {

    private AvatarView view;

    public ImagePresenterImpl(AvatarView view) {
        this.view = view;
    }

    /**
     * The interface calls this argument url. Here it is named userId and forwarded to
     * downloadImage unchanged.
     */
    @Override
    public void loadImage(String userId) {
        ResultCallback<byte[]> imageCallback = new ResultCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                // The view receives undecoded bytes.
                view.showAvatarBytes(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }

        };
        StarRepository.buildUserAgent().downloadImage(new BaseObserver<>(imageCallback),userId);
    }
}
