package cn.velvolio.search.model;

/**
 * The data type can only be set. Only the version has a getter.
 */
public abstract class BaseEntry implements ModelMarker {
	
	private String dataType;
	
	private String version;
	
	public String getVersion() {
		return version;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}

}
