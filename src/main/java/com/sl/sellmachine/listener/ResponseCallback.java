/*
 * Callback for request outcomes keyed by action id, timeouts, and sending.
 */
package com.sl.sellmachine.listener;

public interface ResponseCallback {
	public void onReqSuc(int actionId);
	public void onReqFail(int actionId);
	public void onTimeOut();
	public void sendReq();
}
