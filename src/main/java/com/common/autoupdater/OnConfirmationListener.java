/*
 * Callback a phase's strategy holds; UpdateThread registers one per phase, and true moves on to
 * the next phase.
 */
package com.common.autoupdater;

public interface OnConfirmationListener {
	public void onConfirmate(boolean isConfirm);
	
}
