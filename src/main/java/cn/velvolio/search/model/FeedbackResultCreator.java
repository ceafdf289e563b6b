/*
 * Parcelable.Creator for the nested FeedbackResponse.FeedbackResult type: createFromParcel passes
 * the Parcel through readFeedbackResult to that class's Parcel constructor, and newArray delegates
 * to createFeedbackResultArray.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class FeedbackResultCreator implements Parcelable.Creator<FeedbackResponse.FeedbackResult>{

	public FeedbackResponse.FeedbackResult readFeedbackResult(Parcel source){
		return new FeedbackResponse.FeedbackResult(source);
	}
	
	public FeedbackResponse.FeedbackResult[] createFeedbackResultArray(int size){
		return new FeedbackResponse.FeedbackResult[size];
	}

	@Override
	public FeedbackResponse.FeedbackResult createFromParcel(Parcel source) {
		return readFeedbackResult(source);
	}

	/**
	 * The array comes back with size null entries.
	 */
	@Override
	public FeedbackResponse.FeedbackResult[] newArray(int size) {
		return createFeedbackResultArray(size);
	}
	
	

}
