package com.brarotra.explode.entities.ragdoll;

/**
 * The ragdoll's trunk; a bomb attaches to the ragdoll within its radius.
 */
public class Body extends Piece
{
    private float radius;

    public Body(Ragdoll.Config.PieceInfo info)
    {
        super(info.getResourceId(), info.getWidth(), info.getHeight());
        initiateRectPhysics(info.getPhysicsWidth(), info.getPhysicsHeight());
        // Half the drawn width, not the physics width: a piece drawn 80 wide gives a radius of 40.
        radius = 0.5f * info.getWidth();
    }

    public float getRadius()
    {
        return radius;
    }
}
