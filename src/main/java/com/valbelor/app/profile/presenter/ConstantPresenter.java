/*
 * Fetches constants from ConstantApi for the ConstantView given at construction. loadConstants
 * asks for the whole list of MyConstant items, and loadConstantType asks for one ConstantType
 * chosen by value and type. Each call makes its own callback and BaseObserver, and each result
 * goes to its own view method.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.ConstantApi;
import com.valbelor.app.profile.model.ConstantType;
import com.valbelor.app.profile.model.MyConstant;
import com.valbelor.app.profile.view.ConstantView;

import java.util.List;

public class ConstantPresenter implements ConstantContract {
    private ConstantView view;

    public ConstantPresenter(ConstantView view) {
        this.view = view;
    }

    @Override
    public void loadConstants(String token) {
        ResultCallback callback = new ResultCallback<List<MyConstant>>() {
            @Override
            public void onSuccess(List<MyConstant> item) {
                // The list is handed over as received, with no filtering or sorting.
                view.showConstantList(item);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        };
        ConstantApi.buildUserAgent().getConstants(new BaseObserver<List<MyConstant>>(callback), token);
    }

    @Override
    public void loadConstantType(String token, String constant_type_value, String constant_type) {
        ResultCallback callback = new ResultCallback<ConstantType>() {
            @Override
            public void onSuccess(ConstantType item) {
                // The single ConstantType goes to showConstantType, separate from the list shown
                // by showConstantList.
                view.showConstantType(item);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        };
        // Arguments go in the order token, constant_type_value, constant_type, matching
        // getConstantType's parameters.
        ConstantApi.buildUserAgent().getConstantType(new BaseObserver<ConstantType>(callback), token, constant_type_value, constant_type);
    }

    @Override
    public void execute() {
    }
}
