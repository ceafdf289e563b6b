/*
 * A SearchException with no message that only its package or subclasses can construct.
 */
package cn.velvolio.search.core.exception;

public class DefaultSearchException extends SearchException {
	protected DefaultSearchException(){
		super(null);
	}
}
