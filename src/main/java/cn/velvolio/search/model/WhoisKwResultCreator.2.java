package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for WhoisKwResponse.WhoisKwResult; the untyped overrides delegate to typed
 * helpers so callers get the concrete type.
 */
class WhoisKwResultCreator implements Parcelable.Creator {
  
  
  public WhoisKwResponse.WhoisKwResult fromParcel(Parcel parcel){
    return new WhoisKwResponse.WhoisKwResult(parcel);
  }
  
  public WhoisKwResponse.WhoisKwResult[] createArray(int size) {
    return new WhoisKwResponse.WhoisKwResult[size]; 
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return fromParcel(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return createArray(size);
  }
}
