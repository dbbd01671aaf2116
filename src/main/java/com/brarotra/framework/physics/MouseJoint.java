/*
 * Pulls one body toward a target point by joining it to the world's ground body with a mouse
 * joint. createJoint destroys any earlier joint and then builds a new one whose target is given in
 * screen coordinates. setTarget moves the target while the joint exists, and removeJoint destroys
 * it.
 */
package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.talravo.b2Joint;
import com.talravo.b2MouseJoint;
import com.talravo.b2MouseJointDef;
import com.talravo.b2Vec2;

public class MouseJoint
{
	protected b2MouseJoint joint;
	protected b2Body body;
	
    /**
     * Reused by the soft overload, which sets the frequency and damping it needs on this same
     * definition.
     */
    private b2MouseJointDef jointDef = new b2MouseJointDef();
    
	public void removeJoint()
	{
		if (joint != null)
		{
			PhysicsBodyUtil.destroyJoint(joint);
			joint = null;
		}
	}
	
    public void createJoint(b2Body bodyTwo, float x, float y, float maxForce)
    {
        removeJoint();
        // A fresh definition, so no softness from an earlier soft joint carries over.
        jointDef = new b2MouseJointDef();
    	
        this.body = bodyTwo;
    	
        jointDef.setBodyA(PhysicsManager.instance.getGroundBody());
        jointDef.setBodyB(bodyTwo);
        jointDef.setMaxForce(maxForce);
        b2Vec2 target = new b2Vec2(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
        jointDef.setTarget(target);
    	
        joint = new b2MouseJoint(b2Joint.getCPtr(PhysicsManager.instance.getWorld().CreateJoint(jointDef)), false);
    }
	
    /**
     * Same as the plain overload plus a spring frequency and damping ratio, which are passed
     * unconverted while the target is converted to physics units.
     */
    public void createJoint(b2Body bodyTwo, float x, float y, float maxForce,float softFrequency,float softDampingRatio)
    {
        removeJoint();
    	
        this.body = bodyTwo;
    	
        jointDef.setBodyA(PhysicsManager.instance.getGroundBody());
        jointDef.setBodyB(bodyTwo);
        jointDef.setMaxForce(maxForce);
        jointDef.setFrequencyHz(softFrequency);
        jointDef.setDampingRatio(softDampingRatio);
        b2Vec2 target = new b2Vec2(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
        jointDef.setTarget(target);
    	
        joint = new b2MouseJoint(b2Joint.getCPtr(PhysicsManager.instance.getWorld().CreateJoint(jointDef)), false);
    }
    
    public b2Body getBody()
    {
    	return body;
    }
    
    /**
     * Reads from the native joint, so a joint must exist.
     */
    public float getMaxForce()
    {
    	return joint.GetMaxForce();
    }
    
    public b2MouseJoint getJoint()
    {
    	return joint;
    }
    
	/**
	 * Ignored while no joint exists, so it can be called on every move without a check.
	 */
	public void setTarget(float x, float y)
	{
		if (joint != null)
			joint.SetTarget(PhysicsManager.screenToPhysics(x), PhysicsManager.screenToPhysics(y));
	}
}
