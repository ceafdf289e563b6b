/*
 * Empty tag interface for model types; it declares no methods.
 */
package cn.velvolio.search.model;

public interface ModelMarker {

}
