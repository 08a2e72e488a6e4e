/*
 * Adds step-flow callbacks to a lazily loaded fragment: onStepIn and onStepOut run only once the
 * fragment is loaded. A step-in requested earlier is deferred to a task that doLazyLoad posts
 * under the fragment's hashCode, and onDestroyView cancels under the same key. A back press
 * becomes a step back through the StepNavigator when a previous step is linked.
 */
package com.valbelor.framework.base;

import com.valbelor.framework.task.KeyedTaskQueue;
import com.valbelor.framework.utils.log.Logger;

public abstract class BaseStepFragment extends BaseFragment
{
    private StepNavigator stepController;
    protected BaseStepFragment previousFragment;
    protected BaseStepFragment nextFragment;
    /**
     * Set when dispatchStepIn arrives before loading; read and cleared by the task that doLazyLoad
     * posts.
     */
    private boolean needDispatchStepIn = false;

    public boolean canStepOut()
    {
        return true;
    }

    protected void setStepController(StepNavigator stepController)
    {
        this.stepController = stepController;
    }

    /**
     * 有上一步时退回上一步，返回是否已退回
     */
    private boolean backToPreviousFrame()
    {
        boolean steppedBack = false;
        // Back is handled only when previousFragment is linked, and stepController must then be
        // set.
        if(previousFragment != null)
        {
            Logger.getInstance().debug("BaseStepFragment[" + getClass().getSimpleName() + "] ==* backToPreviousFrame");
            // Goes back through the controller; with no previous step it returns false.
            steppedBack = stepController.stepBack();
        }
        return steppedBack;
    }

    @Override
    void doLazyLoad()
    {
        super.doLazyLoad();
        Logger.getInstance().debug("BaseStepFragment[" + getClass().getSimpleName() + "] ==* doLazyLoad");
        // Posted under this fragment's hashCode, so onDestroyView can cancel it by the same key.
        KeyedTaskQueue.post(hashCode(), new Runnable()
        {
            @Override
            public void run()
            {
                if(needDispatchStepIn)
                {
                    Logger.getInstance().debug("BaseStepFragment[" + BaseStepFragment.this.getClass().getSimpleName()
                            + "] ==* doLazyLoad : invoke onStepIn()");
                    onStepIn();
                    // Cleared after onStepIn, so each deferred request gives one call.
                    needDispatchStepIn = false;
                }
                else
                {
                    Logger.getInstance().debug("BaseStepFragment[" + BaseStepFragment.this.getClass().getSimpleName()
                            + "] ==* doLazyLoad : need not invoke onStepIn()");
                }
            }
        });
    }


    @Override
    public boolean onBackPressed()
    {
        return backToPreviousFrame();
    }

    protected void dispatchStepIn()
    {
        // Before loading, the step-in is only flagged and then runs from the task posted by
        // doLazyLoad.
        if(isLoaded())
        {
            Logger.getInstance().debug("BaseStepFragment[" + getClass().getSimpleName() + "] ==* dispatchStepIn");
            onStepIn();
        }
        else
        {
            Logger.getInstance().debug("BaseStepFragment[" + getClass().getSimpleName()
                    + "] ==* dispatchStepIn : mark needDispatchStepIn after onLoad()");
            needDispatchStepIn = true;
        }
    }

    protected void dispatchStepOut()
    {
        Logger.getInstance().debug("BaseStepFragment[" + getClass().getSimpleName() + "] ==* dispatchStepOut");
        // Unlike dispatchStepIn, a step-out requested before loading is not kept for later.
        if(isLoaded())
        {
            onStepOut();
        }
    }

    public void onStepIn()
    {
        Logger.getInstance().debug("BaseStepFragment[" + getClass().getSimpleName() + "] ==* onStepIn");
    }

    public void onStepOut()
    {
        Logger.getInstance().debug("BaseStepFragment[" + getClass().getSimpleName() + "] ==* onStepOut");
    }


    @Override
    public void onDestroyView()
    {
        // Uses the same key as the post in doLazyLoad, before super tears down the view.
        KeyedTaskQueue.cancel(hashCode());
        super.onDestroyView();
    }
}
