/*
 * Adapts AsyncTask to typed hooks: onPreExecute calls onStart, doInBackground runs doWork through
 * safeDoWork, and onPostExecute passes the ModelMarker and any caught exception to onResultReady.
 * Progress updates go to onProgress as Integer values, and cancellation goes to onCancel.
 */
package cn.velvolio.search.task;

import android.os.AsyncTask;
import android.util.Log;

import cn.velvolio.search.model.ModelMarker;

public abstract class BaseAsyncTask extends AsyncTask{

	private static final String TAG =BaseAsyncTask.class.getSimpleName();
	/**
	 * Set on the worker thread when doWork throws, then handed to onResultReady on the main thread
	 * along with a null result.
	 */
	private Exception error;
	
	protected abstract ModelMarker doWork(Object... params);
	
	protected abstract void onStart();
	
	protected void deliverResult(ModelMarker result){
		onResultReady(result, error);
	}
	
	protected abstract void onResultReady(ModelMarker result,Exception error);
	protected abstract void onProgress(Integer... progresses);
	
	/**
	 * Catches any Exception from doWork so the task still completes normally; the result is then
	 * null and the exception is kept in error.
	 */
	protected ModelMarker safeDoWork(Object... params){
		ModelMarker result=null;
		try {
			result = doWork(params);
		} catch (Exception e) {
			error =e;
		}
		return result;
	}
	
	protected abstract void onCancel();
	
	@Override
	protected Object doInBackground(Object... params) {
		return safeDoWork(params);
	}
	
	@Override
	protected void onCancelled() {
		onCancel();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ModelMarker) result);
	}

	@Override
	protected void onPreExecute() {
		onStart();
	}
	
	protected void handleProgress(Integer... progresses){
		Log.i(TAG, "onProgressUpdate(Progress... progresses) called");
		onProgress(progresses);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		handleProgress((Integer[]) values);
	}
}
