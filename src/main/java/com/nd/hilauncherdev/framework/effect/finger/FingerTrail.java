/*
 * Holds the state of one finger-trail sprite: six joints, a life value that fades each step, a
 * half-size, a colour and optional bounds. advance() drags the fifth and fourth joints toward the
 * sixth and the second and first toward the third, then lowers life until the trail goes inactive.
 * The fill methods write a centred quad and the bounds rectangle into caller-supplied float
 * buffers and rewind them.
 */
package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

import java.nio.FloatBuffer;

public class FingerTrail {
	public FingerJoint firstJoint;
	public FingerJoint secondJoint;
	public FingerJoint thirdJoint;
	public FingerJoint fourthJoint;
	public FingerJoint fifthJoint;
	public FingerJoint sixthJoint;
	public boolean active = true;
	
	public float life = 1;
	/**
	 * Subtracted from life on each advance(); with the defaults (1 and 0.01) a trail stays active
	 * for roughly 100 steps.
	 */
	public float fadeStep = 0.01f;
	public float halfWidth = 20;
	public float halfHeight = 20;
	public float[] color = new float[] {0,0,0,0};
	
	private RectF bounds;
	
	public FingerTrail(FingerJoint firstJoint,FingerJoint secondJoint,FingerJoint thirdJoint,FingerJoint fourthJoint){
		// The fifth and sixth joints default to fresh joints at the origin, so advance() always
		// has objects to call follow() on.
		this(firstJoint,secondJoint,thirdJoint,fourthJoint,new FingerJoint(0,0,0),new FingerJoint(0,0,0));
	}
	
	public FingerTrail(FingerJoint firstJoint,FingerJoint secondJoint,FingerJoint thirdJoint,FingerJoint fourthJoint,FingerJoint fifthJoint,FingerJoint sixthJoint){
		this.firstJoint = firstJoint;
		this.secondJoint = secondJoint;
		this.thirdJoint = thirdJoint;
		this.fourthJoint = fourthJoint;
		this.fifthJoint = fifthJoint;
		this.sixthJoint = sixthJoint;
	}
	
	public FingerTrail(FingerJoint firstJoint,FingerJoint secondJoint,FingerJoint thirdJoint,FingerJoint fourthJoint,FingerJoint fifthJoint,FingerJoint sixthJoint,RectF bounds){
		this(firstJoint, secondJoint, thirdJoint, fourthJoint, fifthJoint, sixthJoint);
		this.bounds = bounds;
	}
	
	public void advance() {
		// Each chain is updated head to tail: the fifth joint moves before the fourth reads it,
		// and the second before the first, so one call carries a step down both chains. The third
		// and sixth joints are only leaders here and are not moved.
		fifthJoint.follow(sixthJoint);
		fourthJoint.follow(fifthJoint);
		secondJoint.follow(thirdJoint);
		firstJoint.follow(secondJoint);
		life -= fadeStep;
		if(life <= 0)
			active = false;
	}
	
	public void fillVertices(FloatBuffer vertices){
		// Writes 12 floats: four (x, y, 0) corners in the order (-w,-h), (w,-h), (-w,h), (w,h).
		// With the default half-size of 20 that is a 40 by 40 square centred on the origin. The
		// buffer needs room for 12 floats from its current position; position is reset to 0
		// afterwards so readers start at the front.
		vertices.put(-halfWidth);
		vertices.put(-halfHeight);
		vertices.put(0);//(float z)
		
		vertices.put(halfWidth);
		vertices.put(-halfHeight);
		vertices.put(0);//(float z)
		
		vertices.put(-halfWidth);
		vertices.put(halfHeight);
		vertices.put(0);//(float z)
		
		vertices.put(halfWidth);
		vertices.put(halfHeight);
		vertices.put(0);//(float z)
		
		vertices.position(0);
	}
	
	public void fillBoundsVertices(FloatBuffer vertices){
		// With no bounds nothing is written and the buffer position is left as it was. Otherwise
		// it writes 8 floats of 2D corners: left-bottom, right-bottom, left-top, right-top.
		if (bounds != null) {
			vertices.put(bounds.left);
			vertices.put(bounds.bottom);
			vertices.put(bounds.right);
			vertices.put(bounds.bottom);
			vertices.put(bounds.left);
			vertices.put(bounds.top);
			vertices.put(bounds.right);
			vertices.put(bounds.top);
			vertices.position(0);
		}
	}
}
