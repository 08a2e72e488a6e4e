/*
 * Checked exception that requestLocation throws, with the configured message, when no network is
 * connected.
 */
package com.valbelor.framework.location.error;

public class LocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public LocationException() {
		super();
	}

	public LocationException(String message) {
		super(message);
	}
}
