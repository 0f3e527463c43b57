/*
 * An AsyncTask that loops over its callbacks twice: first all on the worker thread, then all again
 * after the work is finished.
 */
package com.cat.engine;

import android.os.AsyncTask;

/**
 * Runs each callback's work in the background, then their onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Integer, Boolean> {

	private IAsyncCallback[] callbacks;

	@Override
	protected Boolean doInBackground(IAsyncCallback... pCallbacks) {
		// The callbacks are kept here because onPostExecute receives only the result and still
		// needs to reach them.
		callbacks = pCallbacks;
		for (IAsyncCallback callback : pCallbacks) {
			callback.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean pResult) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}
