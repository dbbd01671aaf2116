package com.brarotra.explode.entities.ragdoll;

/**
 * One segment of an arm or a leg.
 */
public class Arm extends Piece
{
    public Arm(Ragdoll.Config.PieceInfo info)
    {
        super(info.getResourceId(), info.getWidth(), info.getHeight());
        // The collision rectangle may differ from the drawn size.
        initiateRectPhysics(info.getPhysicsWidth(), info.getPhysicsHeight());
    }
}
