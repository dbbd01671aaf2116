/*
 * A head piece whose physics body is a circle of half the physics width.
 */
package com.brarotra.explode.entities.ragdoll;

/**
 * The ragdoll's round head.
 */
public class Head extends Piece
{
    public Head(Ragdoll.Config.PieceInfo info)
    {
        super(info.getResourceId(), info.getWidth(), info.getHeight());
        initiateCirclePhysics(0.5f * info.getPhysicsWidth());
    }
}
