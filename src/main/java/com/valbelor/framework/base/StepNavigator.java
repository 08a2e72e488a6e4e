package com.valbelor.framework.base;

import android.support.annotation.NonNull;

public interface StepNavigator {
	public boolean canSwitchTo(@NonNull Class<? extends BaseStepFragment> fragment);

	public boolean isStepLocked();
}
