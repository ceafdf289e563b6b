/*
 * Raw-typed ArrayList that is also tagged ModelMarker; it adds no members.
 */
package cn.velvolio.search.model;

import java.util.ArrayList;

public class ResultList extends ArrayList implements ModelMarker {

}
