/*
 * Splits a job into a half that runs in the background and a half that runs on the UI thread.
 */
package com.cat.engine;

/**
 * Work for an AsyncTaskLoader: workToDo runs in the background, onComplete on the UI thread after.
 */
public interface IAsyncCallback {
	void workToDo();

	void onComplete();
}
