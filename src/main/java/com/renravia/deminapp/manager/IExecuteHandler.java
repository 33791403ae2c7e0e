/*
 * A single-method contract by which an implementer answers whether an action should run.
 */
package com.renravia.deminapp.manager;

/**
 * 是应该执行某方法的界面
 */
public interface IExecuteHandler {

    boolean isExecute();
}
