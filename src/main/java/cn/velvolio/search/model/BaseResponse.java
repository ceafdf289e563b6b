package cn.velvolio.search.model;

/**
 * Envelope fields every API response carries: cmd, sid, plat, error and errorcode.
 */
public abstract class BaseResponse implements ModelMarker {

	/**
	 * None of these envelope fields is written by the Parcelable subclasses, so they come back
	 * null after a parcel round trip.
	 */
	private String cmd;

	private String sid;

	private String plat;

	private String error;

	private String errorCode;

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/** The errorcode value; "0" means success. */
	public String getCode() {
		return errorCode;
	}

	/** The error text. */
	public String getMessage() {
		return error;
	}

}
