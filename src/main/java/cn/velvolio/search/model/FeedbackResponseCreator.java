/*
 * Parcelable.Creator for FeedbackResponse: createFromParcel passes the Parcel through
 * readFeedbackResponse to FeedbackResponse's Parcel constructor, and newArray delegates to
 * createFeedbackResponseArray.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class FeedbackResponseCreator implements Parcelable.Creator<FeedbackResponse>{

	public FeedbackResponse readFeedbackResponse(Parcel source){
		return new FeedbackResponse(source);
	}
	
	public FeedbackResponse[] createFeedbackResponseArray(int size){
		return new FeedbackResponse[size];
	}

	@Override
	public FeedbackResponse createFromParcel(Parcel source) {
		return readFeedbackResponse(source);
	}

	/**
	 * The array comes back with size null entries.
	 */
	@Override
	public FeedbackResponse[] newArray(int size) {
		return createFeedbackResponseArray(size);
	}
	
	

}
