/*
 * Declares a class that has no fields or methods of its own.
 */
package com.rallemex.gateway.queryBean;

public class RechargeEntity {
}
