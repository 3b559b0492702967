/*
 * Holds the package-specific C2D_MESSAGE permission name as a constant.
 */
package com.fenrifen.hurriyetegazete;

public final class Manifest { 
	public static final class permission { 
		public static final String C2D_MESSAGE="com.fenrifen.hurriyetegazete.permission.C2D_MESSAGE";
	} 
}
