/*
 * Parcelable.Creator for the nested WhoisKwResult: createFromParcel and newArray delegate to
 * fromParcel and createArray, which call the Parcel constructor and allocate the array.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WhoisKwResultCreator implements Parcelable.Creator<WhoisKwResponse.WhoisKwResult>{

    public WhoisKwResponse.WhoisKwResult fromParcel(Parcel source)
    {
        return new WhoisKwResponse.WhoisKwResult(source);
    }

    public WhoisKwResponse.WhoisKwResult[] createArray(int size) {
        return new WhoisKwResponse.WhoisKwResult[size];
    }

	@Override
	public WhoisKwResponse.WhoisKwResult createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	/**
	 * Returns size null slots, and a negative size throws NegativeArraySizeException.
	 */
	@Override
	public WhoisKwResponse.WhoisKwResult[] newArray(int size) {
		return createArray(size);
	}
}
