/*
 * Moves between step fragments by class, and back one step.
 */
package com.valbelor.framework.base;

import android.support.annotation.NonNull;

public interface StepNavigator {
	public boolean switchTo(@NonNull Class<? extends BaseStepFragment> fragment);

	public boolean stepBack();
}
