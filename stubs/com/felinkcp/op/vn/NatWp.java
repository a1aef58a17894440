// Stand-in for the offers ad SDK (not rebuilt): the listener its offer list reports to.
package com.felinkcp.op.vn;

public interface NatWp {

	/** The offers have been loaded. */
	void a();

	/** Loading the offers failed with the given code. */
	void a(int errorCode);
}
