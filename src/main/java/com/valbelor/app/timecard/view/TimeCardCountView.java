/*
 * Single callback through which a time card count reaches the screen.
 */
package com.valbelor.app.timecard.view;

import com.valbelor.app.timecard.model.TimeCardCount;
import com.valbelor.framework.base.ContextProvider;

public interface TimeCardCountView extends ContextProvider {
    void showTimeCardCount(TimeCardCount timeCardCount);
}
