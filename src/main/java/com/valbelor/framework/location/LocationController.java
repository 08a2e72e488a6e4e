/*
 * Start and stop contract for a component that runs location work.
 */
package com.valbelor.framework.location;

public interface LocationController {

    void start();

    void stop();
}
