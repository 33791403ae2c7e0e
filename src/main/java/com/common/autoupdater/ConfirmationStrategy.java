/*
 * Declares a single yes/no confirmation check for a strategy to implement.
 */
package com.common.autoupdater;

public interface ConfirmationStrategy {
	public boolean confirmattion();
}
