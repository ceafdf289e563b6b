package cn.velvolio.search.model;

/**
 * Label can only be set. Only the name has a getter.
 */
public abstract class BaseEntry implements ModelMarker {
	
	private String label;
	
	private String name;
	
	public String getName() {
		return name;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setName(String name) {
		this.name = name;
	}

}
