/*
 * Display contract that receives a ConstantType and a list of MyConstant entries, as two separate
 * calls.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.ConstantType;
import com.valbelor.app.profile.model.MyConstant;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

/**
 * @className ConstantView
 */
public interface ConstantView extends ContextProvider {

    void showConstantType(ConstantType type);

    void showConstantList(List<MyConstant> constantList);

}
