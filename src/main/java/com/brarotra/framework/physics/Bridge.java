/*
 * Builds a chain of rectangular physics bricks along the line from a head point to a tail point,
 * with revolute joints between neighbours and optional joints fixing each end to another body. The
 * constructor spaces the bricks so they overlap just enough to span the line exactly, and it
 * stores the bodies, joints and native body pointers; createFixedBridge then attaches both ends.
 * Later calls reposition bricks, set joint motors, toggle activity or destroy the bodies.
 */
package com.brarotra.framework.physics;

import com.talravo.b2Body;
import com.talravo.b2Joint;
import com.talravo.b2RevoluteJoint;
import com.talravo.b2RevoluteJointDef;
import com.talravo.b2Vec2;
import com.brarotra.framework.math.Vector2;

public class Bridge
{
    /**
     * Shared by every jointBodies call; each call sets the collide flag and re-initializes bodies
     * and anchor before CreateJoint.
     */
    private b2RevoluteJointDef jointDef = new b2RevoluteJointDef();
    
    private b2Body[] bodies;
    /**
     * Holds brickCount + 1 slots: slot 0 for the head anchor, the last slot for the tail anchor,
     * and slots 1 to brickCount - 1 for the joint in front of brick i. The end slots stay null
     * until attachAnchorHead or attachAnchorTail runs.
     */
    private b2RevoluteJoint[] joints;
    
    private int brickCount;
    private float brickWidth;
    private float brickHeight;
    
    private boolean isActive;
    
    /**
     * Native pointers of the bricks, taken once in the constructor in the same order as bodies.
     */
    private int[] bodyCPtrs;
    
    /**
     * The same head and tail points lay out the bricks and anchor the ends, so the end joints sit
     * exactly at the bridge's own ends.
     */
    public static Bridge createFixedBridge(
            float width,
            float height,
            b2Body headBody, Vector2 anchorHead,
            b2Body tailBody, Vector2 anchorTail,
            int brickCount,
            float density,
            float friction,
            float restitution)
    {
        Bridge bridge = new Bridge(anchorHead, anchorTail, width, height, brickCount, density, friction, restitution);
        bridge.attachAnchorHead(headBody, anchorHead);
        bridge.attachAnchorTail(tailBody, anchorTail);
        return bridge;
    }
    
    public Bridge(
            Vector2 head, Vector2 tail,
            float width, float height,
            int brickCount,
            float density, float friction, float restitution)
    {
        brickWidth = width;
        brickHeight = height;
        this.brickCount = brickCount;
        
        // normalize turns direction into a unit vector and returns the head-to-tail distance,
        // which the overlap formula below needs.
        Vector2 direction = Vector2.substract(tail, head);
        float fullLength = direction.normalize();
        float angle = direction.getAngle();
        
        // length = brickCount * width - (brickCount - 1) * offset;
        float offset = (width * brickCount - fullLength) / (brickCount - 1);
        
        joints = new b2RevoluteJoint[brickCount + 1];
        bodies = new b2Body[brickCount];
        
        b2Body previousBody = null;
        for (int i = 0; i < brickCount; i++)
        {
            // Brick centres start half a width past the head and step by width - offset. With
            // width 10, 5 bricks and a distance of 42, offset = (50 - 42) / 4 = 2, so the centres
            // fall at 5, 13, 21, 29 and 37 and the last brick ends at 42. The offset is finite
            // only when brickCount is at least 2.
            float lengthToHead = width * 0.5f + i * (width - offset);
            float xPos = head.X + direction.X * lengthToHead;
            float yPos = head.Y + direction.Y * lengthToHead;
            
            b2Body currentBody = PhysicsBodyUtil.createBody(xPos, yPos, angle);
            PhysicsManager.instance.createRect(currentBody, width, height, 0, 0, 0, density, friction, restitution);
            
            if (previousBody != null)
            {
                // The joint lies half a step back from this centre, midway between neighbouring
                // centres: 13 - 4 = 9 in the example above.
                float lengthToJoint = 0.5f * (width - offset);
                joints[i] = jointBodies(previousBody, currentBody, new Vector2(xPos - direction.X * lengthToJoint, yPos - direction.Y * lengthToJoint));
            }
            
            bodies[i] = currentBody;
            previousBody = currentBody;
        }
        
        bodyCPtrs = new int[bodies.length];
        for (int i = 0; i < bodyCPtrs.length; i++)
        {
            bodyCPtrs[i] = b2Body.getCPtr(bodies[i]);
        }
        
        isActive = true;
    }
    
    /**
     * Converts the screen-space anchor to physics units and builds the joint from the shared
     * jointDef; argument order decides which body is A and which is B.
     */
    private b2RevoluteJoint jointBodies(b2Body body1, b2Body body2, Vector2 anchor)
    {
        jointDef.setCollideConnected(false);

        b2Vec2 physicsAnchor = new b2Vec2();
        PhysicsBodyUtil.screenToPhysics(anchor, physicsAnchor); 
        jointDef.Initialize(body1, body2, physicsAnchor);
        return new b2RevoluteJoint(b2Joint.getCPtr(PhysicsManager.instance.getWorld().CreateJoint(jointDef)), false);
    }
    
    /**
     * Destroys every brick body, then nulls bodies and joints, so any later call that reads them
     * throws NullPointerException.
     */
    public void dispose()
    {
        for (b2Body body : bodies)
        {
            PhysicsBodyUtil.destroyBody(body);
        }
        bodies = null;
        joints = null;
    }

    /**
     * Moves and rotates only the first brick; no other body or joint is touched.
     */
    public void setHeadPosition(float xPos, float yPos, float angle)
    {
        b2Body headBody = bodies[0];
        PhysicsBodyUtil.setPosition(headBody, xPos, yPos);
        PhysicsBodyUtil.setAngle(headBody, angle);
    }
    
    public void setTailPosition(float xPos, float yPos, float angle)
    {
        b2Body tailBody = bodies[bodies.length - 1];
        PhysicsBodyUtil.setPosition(tailBody, xPos, yPos);
        PhysicsBodyUtil.setAngle(tailBody, angle);
    }
    
    /**
     * Lays out every brick again with the constructor's spacing formula, using the stored width
     * and count, so the overlap adapts to the new head-to-tail distance; joints are not rebuilt.
     */
    public void setPosition(Vector2 head, Vector2 tail)
    {
        Vector2 direction = Vector2.substract(tail, head);
        float fullLength = direction.normalize();
        float angle = direction.getAngle();
        float offset = (brickWidth * brickCount - fullLength) / (brickCount - 1);
        for (int i = 0; i < brickCount; i++)
        {
            float lengthToHead = 0.5f * brickWidth + i * (brickWidth - offset);
            float xPos = head.X + direction.X * lengthToHead;
            float yPos = head.Y + direction.Y * lengthToHead;
            
            PhysicsBodyUtil.setPosition(bodies[i], xPos, yPos);
            PhysicsBodyUtil.setAngle(bodies[i], angle);
        }
    }

    /**
     * Builds the new joint before destroying any old head joint, and slot 0 ends up holding only
     * the new one. The outside body is body A and the head brick is body B.
     */
    public void attachAnchorHead(b2Body body, Vector2 anchor)
    {
        b2Body headBody = bodies[0];
        b2RevoluteJoint newJoint = jointBodies(body, headBody, anchor);
        if (joints[0] != null)
            PhysicsBodyUtil.destroyJoint(joints[0]);
        joints[0] = newJoint;
    }
    
    /**
     * Mirror of attachAnchorHead for the last slot, with the tail brick as body A and the outside
     * body as body B.
     */
    public void attachAnchorTail(b2Body body, Vector2 anchor)
    {
        b2Body tailBody = bodies[bodies.length - 1];
        b2RevoluteJoint newJoint = jointBodies(tailBody, body, anchor);
        if (joints[joints.length - 1] != null)
            PhysicsBodyUtil.destroyJoint(joints[joints.length - 1]);
        joints[joints.length - 1] = newJoint;
    }
    
    public void setNoCollision()
    {
        for (b2Body body : bodies)
        {
            body.setFilter(0, 0, 0);
        }
    }
    
    public float getBrickWidth()
    {
        return brickWidth;
    }
    
    public float getBrickHeight()
    {
        return brickHeight;
    }
    
    public int getBrickCount()
    {
        return brickCount;
    }
    
    public int[] getBodyCPtrs()
    {
        return bodyCPtrs;
    }
    
    public b2Body[] getBodies()
    {
        return bodies;
    }
    
    public b2Joint[] getJoints()
    {
        return joints;
    }
    
    /**
     * Applies to every joint that exists, the end anchors included once attached, and skips null
     * slots; both values are passed on unconverted.
     */
    public void setJointMotoTorque(float moto, float torque)
    {
        for (b2RevoluteJoint joint : joints)
        {
            if (joint != null)
            {
                joint.SetMotorSpeed(moto);
                joint.SetMaxMotorTorque(torque);
            }
        }
    }
    
    /**
     * All bricks get the same width, height and density, so the first brick's mass stands for each
     * one, and getTotalMass multiplies it by the count.
     */
    public float getBrickMass()
    {
        return bodies[0].GetMass();
    }
    
    public float getTotalMass()
    {
        return getBrickMass() * bodies.length;
    }
    
    public boolean isActive()
    {
        return isActive;
    }
    
    /**
     * Walks the bodies only when the state actually changes.
     */
    public void setActive(boolean active)
    {
        if (isActive != active)
        {
            for (b2Body body : bodies)
            {
                body.SetActive(active);
            }
            isActive = active;
        }
    }
}
