/*
 * Reports whether an array holds an element equal to the target, returning false for a null or
 * empty array.
 */
package com.drarorex.sdk.utils;

public class Arrays {

	public static boolean contain(Object[] list,Object dest) {
		if (list == null || list.length == 0) {
			return false;
		}
		for (Object s : list) {
			if (s.equals(dest)) {
				return true;
			}
		}
		return false;
	}

}
