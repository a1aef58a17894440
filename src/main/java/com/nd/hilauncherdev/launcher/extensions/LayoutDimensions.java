/*
 * Holds a single preset row of 21 float layout dimension values in a public static array that any
 * code can read or overwrite.
 */
package com.nd.hilauncherdev.launcher.extensions;

public class LayoutDimensions {

	// Preset layout dimension values
	public static float[][] dimensions = new float[][]{
			{
				0.0f,
				2.0f,
				0.0f,
				0.0f,
				56.0f,
				56.0f,
				0.0f,
				0.0f,
				2.0f,
				2.0f,
				0.0f,
				0.0f,
				0.0f,
				6.0f,
				10.0f,
				0.0f,
				10.0f,
				10.0f,
				21.0f,
				90.0f,
				30.0f  
			}
	};
}
