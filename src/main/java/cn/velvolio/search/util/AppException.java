/*
 * Checked exception that carries an optional error message and nothing more.
 */
package cn.velvolio.search.util;

import java.io.Serializable;

public class AppException extends Exception implements Serializable{
	
	public AppException() { }
	public AppException(String errorMessage){
		super(errorMessage);
	}
}
