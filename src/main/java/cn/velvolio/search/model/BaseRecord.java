/*
 * Abstract base that stores three strings for its subclasses; it has setters but no getters, so
 * the shown code never reads the values back.
 */
package cn.velvolio.search.model;

abstract class BaseRecord implements ModelMarker {
    
	private String firstValue;
	
	private String secondValue;
	
	private String thirdValue;
	
	public void setFirstValue(String firstValue) {
		this.firstValue = firstValue;
	}
	
	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}
	
	public void setThirdValue(String thirdValue) {
		this.thirdValue = thirdValue;
	}
	
}
