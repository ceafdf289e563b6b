/*
 * A checked exception carrying a message and an optional detail string, which stays null unless
 * given.
 */
package cn.velvolio.search.core.exception;

public class SearchException extends Exception {

	private String detail;

	public SearchException(String message) {
		super(message);
	}

	public SearchException(String message, String detail) {
		super(message);
		this.detail = detail;
	}

}
