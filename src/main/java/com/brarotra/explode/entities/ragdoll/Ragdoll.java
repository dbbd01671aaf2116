/*
 * Builds a ten-piece ragdoll (head, torso, eight limb segments) joined by nine revolute joints and
 * presents it as one bomb-attachable entity. The nested Assemblies creates the pieces from a
 * Config, lays them out around the torso, and passes commands such as collision, fixed position,
 * impulse and rotation on to every piece. A ragdoll alternates between StandTo, parked left of the
 * screen with fixed, non-colliding pieces, and Flying after fire. update returns it to StandTo
 * once the torso leaves the screen. breakOut removes every joint, scatters the pieces away from
 * the torso and posts RagdollDied.
 */
package com.brarotra.explode.entities.ragdoll;

import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.entities.BombAttachable;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.physics.RevoluteJoint;

import java.util.Collection;

import javax.microedition.khronos.opengles.GL10;

public class Ragdoll extends RenderableListenerEntity implements BombAttachable
{
    /**
     * Ratio of screen height to 320, applied to every PieceInfo size; a 640-pixel-high screen
     * gives 2, so a 10 by 20 piece becomes 20 by 40.
     */
    private final static float scaleRate = GraphicsManager.screenHeight() / 320f;
    /**
     * Scratch vector shared by applyMagnet on every ragdoll instance.
     */
    private static Vector2 direction = new Vector2();

    private Bomb bomb;
    private Assemblies assemblies;

    private Status status = Status.StandTo;

    private float boundingRadius;

    public Ragdoll(Config config)
    {
        assemblies = new Assemblies(config);
        assemblies.assemblyBody();

        // Twice the torso's drawn width; update uses it as the off-screen margin, and standTo
        // parks the torso at twice this distance left of zero.
        boundingRadius = assemblies.getBodyPiece().getWidth() * 2;

        setPriority(Renderable.PRIORITY.HIGH);
        setVisible(true);

        // Registration here is undone in disposeInternal.
        BombManipulator.getInstance().addAttacher(this);
    }

    @Override
    protected void disposeInternal()
    {
        assemblies.dispose();
        assemblies = null;
        BombManipulator.getInstance().removeAttacher(this);

        super.disposeInternal();
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        assemblies.render(gl, elapsedTime);
    }

    @Override
    public void update(float elapsedTime)
    {
        // Only Flying ragdolls are tested, and only the left, right and bottom edges, so one
        // thrown upward stays Flying until it leaves through one of those.
        if (status.equals(Status.Flying))
        {
            float bodyX = assemblies.getBodyPiece().getX();
            float bodyY = assemblies.getBodyPiece().getY();
            if (bodyX < -boundingRadius || bodyX > GraphicsManager.getInstance().getScreenWidth() + boundingRadius || bodyY > GraphicsManager.getInstance().getScreenHeight() + boundingRadius)
                standTo();
        }
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
    }

    public void setPosition(float bodyPositionX, float bodyPositionY)
    {
        // Pieces are activated if any body is inactive, then laid out in the upright arrangement
        // around the new torso centre.
        if (!assemblies.isActive())
            assemblies.setActive(true);
        assemblies.arrangePieces(bodyPositionX, bodyPositionY);
    }

    public void setAngle(float angle)
    {
        // Each piece's offset from the torso is rotated from where it currently is, while its
        // angle is set to the given value.
        assemblies.setRotation(angle);
    }

    public void applyMagnet(float forceStength, float magnetRadius, float x, float y)
    {
        // Once broken, every piece within magnetRadius is pulled toward (x, y) at its own centre
        // with a tenth of the strength; while intact, only the torso is pulled, at full strength.
        if (assemblies.isBroken())
        {
            for (Piece piece : assemblies.pieces)
            {
                direction.set(x - piece.getX(), y - piece.getY());
                // The length returned before normalizing serves as the distance to the magnet.
                float distance = direction.normalize();
                if (distance < magnetRadius)
                {
                    float impulseStrenth = forceStength * 0.1f;
                    piece.applyForce(direction.X * impulseStrenth, direction.Y * impulseStrenth, piece.getX(), piece.getY());
                }
            }
        }
        else
        {
            direction.set(x - assemblies.body.getX(), y - assemblies.body.getY());
            float distance = direction.normalize();
            if (distance < magnetRadius)
            {
                float impulseStrenth = forceStength;
                assemblies.body.applyForce(direction.X * impulseStrenth, direction.Y * impulseStrenth);
            }
        }
    }

    public void fire(float impulseX, float impulseY)
    {
        // Pieces are released and made to collide, then leftover velocity is cleared so the
        // impulse starts from rest; every piece gets the same impulse, so the whole figure moves
        // together.
        assemblies.setFixedPosition(false);
        assemblies.setCollision(true);
        assemblies.zeroVelocity();
        assemblies.setImpulse(impulseX, impulseY);

        status = Status.Flying;
        setVisible(true);
    }

    public float getMass()
    {
        return assemblies.getMass();
    }

    public Status getStatus()
    {
        return status;
    }

    public void standTo()
    {
        // Shifts all pieces by the torso's offset, keeping the layout, so the torso sits at X
        // equal to minus twice boundingRadius; then freezes them and turns collision off.
        assemblies.setPositon(-boundingRadius * 2, 0);
        assemblies.setFixedPosition(true);
        assemblies.setCollision(false);
        setVisible(false);

        status = Status.StandTo;
    }

    public boolean isIdInside(int id)
    {
        return assemblies.isIdInside(id);
    }

    public boolean isActive()
    {
        // Checks only the torso, whereas Assemblies.isActive requires every piece body to be
        // active.
        return assemblies.getBodyPiece().isActive();
    }

    public void breakOut(float impulse)
    {
        assemblies.breakOut(impulse);

        EventManager.getInstance().postEvent(EventType.RagdollDied);
    }

    public enum Status
    {
        Flying,
        StandTo,
    }

    /**
     * Owns the pieces and joints. Index 0 is the head and 1 the torso. Pieces 2, 4, 6 and 8 attach
     * to the torso, and 3, 5, 7 and 9 each attach to the piece before them.
     */
    private static class Assemblies
    {
        /**
         * Separate scratch vector used by breakOut.
         */
        private static Vector2 direction = new Vector2();

        // 0 - 9
        public Piece[] pieces;

        private Head head;
        private Body body;

        private RevoluteJoint[] joints;

        private float mass;
        private boolean isBroken;

        private Config config;

        public Assemblies(Config config)
        {
            this.config = config;
        }

        public void dispose()
        {
            // Requires pieces to be non-null, so assemblyBody checks before calling it.
            for (Piece piece : pieces)
                piece.delete();
            pieces = null;
            joints = null;
        }

        public Body getBodyPiece()
        {
            return body;
        }

        public void setActive(boolean isActive)
        {
            for (Piece piece : pieces)
                piece.setActive(isActive);
        }

        public void setCollision(boolean isCollision)
        {
            for (Piece piece : pieces)
                piece.setCollision(isCollision);
        }

        public void setRotation(float angle)
        {
            float oriX = body.getX();
            float oriY = body.getY();
            for (Piece piece : pieces)
                rotatePiece(piece, oriX, oriY, angle);
        }

        public void render(GL10 gl, float elapsedTime)
        {
            // The loop starts at 1 and the head, at index 0, is drawn after it, so the head is
            // drawn over the torso and limbs.
            for (int i = 1; i < pieces.length; i++)
                pieces[i].render(gl, elapsedTime);
            head.render(gl, elapsedTime);
        }

        public void zeroVelocity()
        {
            for (Piece piece : pieces)
            {
                piece.zeroVelocity();
            }
        }

        public boolean isActive()
        {
            for (Piece piece : pieces)
                if (!piece.getBody().IsActive())
                    return false;
            return true;
        }

        private void arrangePieces(float bodyPositionX, float bodyPositionY)
        {
            body.setPosition(bodyPositionX, bodyPositionY);
            // The head's bottom sits 20% of the torso height below the torso's top, so the two
            // overlap.
            head.setCenterBottom(bodyPositionX, body.getTop() + 0.2f * body.getHeight());
            // Upper limbs hang a quarter of the torso width in from each side, 10% of torso height
            // below the head's bottom. A torso at 0 with width 40 has its left edge at -20, so the
            // left limb's X is -10.
            pieces[2].setCenterTop(body.getLeft() + body.getWidth() * 0.25f, head.getBottom() + body.getHeight() * 0.1f);
            // The outer segment begins a tenth of a segment height above the inner segment's
            // bottom, so the two overlap where the joint sits.
            pieces[3].setCenterTop(pieces[2].getX(), pieces[2].getBottom() - pieces[3].getHeight() * 0.1f);
            pieces[4].setCenterTop(body.getRight() - body.getWidth() * 0.25f, head.getBottom() + body.getHeight() * 0.1f);
            pieces[5].setCenterTop(pieces[4].getX(), pieces[4].getBottom() - pieces[4].getHeight() * 0.1f);
            // Leg segments start 10% of torso height above the torso's bottom.
            pieces[6].setCenterTop(body.getLeft() + body.getWidth() * 0.25f, body.getBottom() - body.getHeight() * 0.1f);
            pieces[7].setCenterTop(pieces[6].getX(), pieces[6].getBottom() - pieces[6].getHeight() * 0.1f);
            pieces[8].setCenterTop(body.getRight() - body.getWidth() * 0.25f, body.getBottom() - body.getHeight() * 0.1f);
            pieces[9].setCenterTop(pieces[8].getX(), pieces[8].getBottom() - pieces[9].getHeight() * 0.1f);
        }

        public void setImpulse(float impulseX, float impulseY)
        {
            for (Piece piece : pieces)
                piece.applyImpulse(impulseX, impulseY);
        }

        public boolean isBroken()
        {
            return isBroken;
        }

        public void breakOut(float impulse)
        {
            isBroken = true;
            // Joints go first so the outward impulses pull the pieces apart instead of being held
            // by the joints.
            for (RevoluteJoint joint : joints)
                joint.removeJoint();

            for (Piece piece : pieces)
            {
                if (piece == body)
                    continue;

                // Each piece except the torso gets an impulse of the given size along the unit
                // vector from the torso centre to its own centre; the torso gets none.
                direction.set(piece.getX() - body.getX(), piece.getY() - body.getY());
                direction.normalize();
                direction.multiply(impulse);
                piece.applyImpulse(direction.X, direction.Y);
                piece.setFilterData(Piece.categoryBits, Piece.maskBits, Piece.groupIndex);
            }
        }

        public float getMass()
        {
            return mass;
        }

        private void rotatePiece(Piece piece, float oriX, float oriY, float rotation)
        {
            // Offset from the pivot is rotated and then added back to the pivot.
            float[] vector = new float[] { piece.getX() - oriX, piece.getY() - oriY };
            MathUtils.RotateVector(vector, rotation);

            piece.setPosition(vector[0] + oriX, vector[1] + oriY);
            piece.setAngle(rotation);
        }

        public void movePieces(float xDelta, float yDelta)
        {
            for (Piece piece : pieces)
                piece.move(xDelta, yDelta);
        }

        public void setPositon(float x, float y)
        {
            // For example, a torso at (30, 40) sent to (-80, 0) moves every piece by (-110, -40).
            float xDelta = x - body.getX();
            float yDelta = y - body.getY();
            movePieces(xDelta, yDelta);
        }

        public float getBodyX()
        {
            return body.getX();
        }

        public float getBodyY()
        {
            return body.getY();
        }

        public float getBodyAngle()
        {
            return body.getAngle();
        }

        public float getBodyRadius()
        {
            return body.getRadius();
        }

        public void setFixedPosition(boolean isFixed)
        {
            for (Piece piece : pieces)
                piece.setFixedPosition(isFixed);
        }

        public void assemblyBody()
        {
            // Rebuilding deletes the previous pieces first.
            if (pieces != null || joints != null)
                dispose();

            pieces = new Piece[10];
            joints = new RevoluteJoint[9];

            // Create pieces
            pieces[0] = head = new Head(config.head);
            pieces[1] = body = new Body(config.body);
            // Pieces 2 to 9 take config.arms entries 0 to 7 in order.
            for (int i = 2; i < pieces.length; i++)
                pieces[i] = new Arm(config.arms[i - 2]);

            // Arrange pieces
            arrangePieces(0, 0);

            // Create joints
            for (int i = 0; i < joints.length; i++)
                joints[i] = new RevoluteJoint();

            // Head
            setJoint(joints[0], head, body, -(float) Math.PI / 3, (float) Math.PI / 3);

            // Left top
            setJoint(joints[1], body, pieces[2], -(float) Math.PI, 0);
            // Outer segments may bend ±π/1.25, about ±144°. The upper inner joints turn a half
            // circle on opposite sides (−π to 0 on the left, 0 to π on the right). The head turns
            // ±π/3, and the joints to pieces 6 and 8 turn ±π/2.
            setJoint(joints[2], pieces[2], pieces[3], -(float) Math.PI / 1.25f, (float) Math.PI / 1.25f);

            // Right top
            setJoint(joints[3], body, pieces[4], 0, (float) Math.PI);
            setJoint(joints[4], pieces[4], pieces[5], -(float) Math.PI / 1.25f, (float) Math.PI / 1.25f);

            // Left bottom
            setJoint(joints[5], body, pieces[6], -(float) Math.PI / 2, (float) Math.PI / 2);
            setJoint(joints[6], pieces[6], pieces[7], -(float) Math.PI / 1.25f, (float) Math.PI / 1.25f);

            // Right bottom
            setJoint(joints[7], body, pieces[8], -(float) Math.PI / 2, (float) Math.PI / 2);
            setJoint(joints[8], pieces[8], pieces[9], -(float) Math.PI / 1.25f, (float) Math.PI / 1.25f);

            // Summed once after every body exists; getMass returns this cached total.
            mass = 0;
            for (Piece piece : pieces)
                mass += piece.getBody().GetMass();
        }

        public boolean isIdInside(int id)
        {
            for (Piece piece : pieces)
                if (piece.getId() == id)
                    return true;

            return false;
        }

        private void setJoint(RevoluteJoint joint, Piece piece1, Piece piece2, float lowerAngle, float upperAngle)
        {
            // The anchor is piece2's top centre, where arrangePieces placed it overlapping piece1;
            // piece2's body is passed first.
            joint.jointBodies(piece2.getBody(), piece1.getBody(), piece2.getX(), piece2.getTop(), lowerAngle, upperAngle);
        }
    }

    public static class Config
    {
        public Integer resourceId;
        public PieceInfo head;
        public PieceInfo body;
        public PieceInfo[] arms = new PieceInfo[8];

        public Config(Integer resourceId, PieceInfo head, PieceInfo body, PieceInfo arm1, PieceInfo arm2, PieceInfo leg1, PieceInfo leg2)
        {
            this.resourceId = resourceId;
            this.head = head;
            this.body = body;
            // Both sides reuse one pair: arm1 and leg1 become the segments on the torso (pieces 2,
            // 4, 6, 8), and arm2 and leg2 the outer ones (3, 5, 7, 9).
            arms[0] = arm1;
            arms[1] = arm2;
            arms[2] = arm1;
            arms[3] = arm2;
            arms[4] = leg1;
            arms[5] = leg2;
            arms[6] = leg1;
            arms[7] = leg2;
        }

        public static class PieceInfo
        {
            private Integer resourceId;
            private float width;
            private float height;

            /**
             * Shape size for the physics body, kept apart from the drawn size.
             */
            private float physicsWidth;
            private float physicsHeight;

            public PieceInfo(Integer resourceId, int width, int height, float physicsWidth, float physicsHeight)
            {
                this.resourceId = resourceId;
                // Sizes are given for a 320-high screen and scaled by scaleRate.
                this.width = width * scaleRate;
                this.height = height * scaleRate;

                this.physicsWidth = scaleRate * physicsWidth;
                this.physicsHeight = scaleRate * physicsHeight;
            }

            public Integer getResourceId()
            {
                return resourceId;
            }

            public float getWidth()
            {
                return width;
            }

            public float getHeight()
            {
                return height;
            }

            public float getPhysicsWidth()
            {
                return physicsWidth;
            }

            public float getPhysicsHeight()
            {
                return physicsHeight;
            }
        }
    }

    @Override
    public void attach(Bomb bomb)
    {
        this.bomb = bomb;
    }

    @Override
    public void detach(Bomb bomb)
    {
        // The bomb is cleared only if it is the one attached here.
        if (this.bomb == bomb)
            this.bomb = null;
    }

    @Override
    public boolean isAttached()
    {
        return bomb != null;
    }

    @Override
    public void explode()
    {
        if (bomb != null)
            bomb.explode();
    }

    @Override
    public void getBombInfo(Collection<Bomb.Info> infos)
    {
        if (bomb != null)
        {
            Bomb.Info info = bomb.getInfo();
            // Marks the info as bound to a ragdoll before adding it.
            info.bindToRagdoll = true;
            infos.add(info);
        }
    }

    public boolean couldAttach(Bomb bomb)
    {
        // True when nothing is attached or this bomb is already attached here.
        return (!isAttached() || bomb.getAttacher() == this);
    }

    @Override
    public float getAttachPoint(Bomb bomb, Vector2 attachPoint)
    {
        // Returns Float.MAX_VALUE when attaching is not possible, -1 when within snapping range,
        // and the distance otherwise. New bombs snap within one torso radius, but an attached one
        // stays until dragged two radii away; with radius 10, they snap within 10 and release
        // beyond 20.
        float distance = Float.MAX_VALUE;
        if (!couldAttach(bomb))
            return distance;
        Vector2 bombPos = bomb.getDragPosition();
        attachPoint.set(getX(), getY());
        distance = MathUtils.length(attachPoint, bombPos);
        if (bomb.getAttacher() == this)
        {
            if (distance < assemblies.getBodyRadius() * 2)
                distance = -1;
            else
            {
                // A bomb dragged out of range is left at the drag position and detached.
                bomb.setPosition(bomb.getDragPosition());
                bomb.detachFrom();
                distance = Float.MAX_VALUE;
            }
        }
        else if (distance < assemblies.getBodyRadius() * 1)
            distance = -1;
        return distance;
    }

    @Override
    public float getMinDistance(float x, float y, Vector2 intersect)
    {
        // Intersect receives the torso centre; the result is the distance from (x, y) to that
        // centre.
        if (intersect != null)
            intersect.set(assemblies.getBodyX(), assemblies.getBodyY());
        return MathUtils.length(getX() - x, getY() - y);
    }

    @Override
    public float getBombAngle()
    {
        return getAngle();
    }

    public float getX()
    {
        return assemblies.getBodyX();
    }

    public float getY()
    {
        return assemblies.getBodyY();
    }

    public float getAngle()
    {
        return assemblies.getBodyAngle();
    }

    public float getTop()
    {
        return assemblies.getBodyPiece().getTop();
    }
}
