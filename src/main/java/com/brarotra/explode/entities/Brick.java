/*
 * Models a breakable brick as a physics polygon lying at a design angle, along with the bombs
 * attached to it. Construction registers the brick with BombManipulator and disposal unregisters
 * it. Bombs can attach along an inner segment (startPoint to endPoint): couldAttach and
 * getAttachPoint decide placement, and explode sorts the attached bombs and fires them. breakOut
 * cuts the polygon across its axis at a break point. It builds a new Brick from one part,
 * re-initiates this brick from the other, moves bombs between them, restores the world pose of
 * both, and pushes the new piece. Static vectors and lists serve as scratch space shared by all
 * bricks, so their contents only hold within a single call.
 */
package com.brarotra.explode.entities;

import com.brarotra.blowup.R;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.manipulation.BombManipulator;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.math.ArrayVectorUtils;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.physics.PhysicsalRenderableListenerEntity;
import com.brarotra.ndk.graphics.SpriteRects;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

public class Brick extends PhysicsalRenderableListenerEntity implements BombAttachable {
    private static final float density = 1;
    private static final float friction = 0.5f;
    private static final float restitution = 0.0f;
    private static final Texture brickTexture = TextureManager.getInstance().getTexture(R.drawable.bricks);
    static {
        // All bricks share this texture; it clamps along s and repeats along t.
        brickTexture.setGLPara(GL10.GL_LINEAR, GL10.GL_LINEAR, GL10.GL_CLAMP_TO_EDGE, GL10.GL_REPEAT);
    }
    private static final Vector2 linearVelocity = new Vector2();
    private static final Vector2 intersect = new Vector2();
    private static final Vector2 direction = new Vector2();

    /**
     * The degree values the code checks are 90, 45 and 135. Radians are derived through integer
     * division, so 90 becomes 2 * PI/4 = PI/2, and a value that is not a multiple of 45 is
     * truncated to one (100 gives PI/2).
     */
    private int designAngle;
    private float designAngleInRadians;
    /**
     * These head values are passed to TripleRender; breakOut gives -1 to the ends it creates.
     */
    private int head1;
    private int head2;
    private boolean isSolid;
    
    /**
     * A flat x,y array in which the code treats the last pair as closing the polygon, so only
     * pointCount - 1 vertices are used for the physics body, the cut and getTop.
     */
    private float[] points;
    private int pointCount;
    private float length;
    private float thick;
    /**
     * Equals 1.2 * thick^2. couldAttach accepts a drag position within sqrt(radiusSquare -
     * minGapSquare) of the position. For example, length 10 and thick 1 give sqrt(25 - 1.2), about
     * 4.88.
     */
    private float minGapSquare;

    private float radiusSquare;
    /**
     * The ends of the attach segment, computed once in initiatePoints from the position at that
     * moment.
     */
    private final Vector2 startPoint = new Vector2();
    private final Vector2 endPoint = new Vector2();
    private Vector2 localCenter;

    private ArrayList<Bomb> attachedBombs = new ArrayList<Bomb>();

    private SpriteRects spriteRects;

    public Brick(float[] points, float length, float thick, Vector2 referencePoint, int designAngle, int head1, int head2, boolean isSolid) {
        initiate(points, length, thick, referencePoint, designAngle, head1, head2, isSolid);

        BombManipulator.getInstance().addBrick(this);
    }
    
    @Override
    protected void disposeInternal() {
        // The brick leaves the manipulator's list before the base class disposes of it.
        BombManipulator.getInstance().removeBrick(this);
        super.disposeInternal();
    }

    @Override
    public void render(GL10 gl, float elapsedTime) {
        spriteRects.setPosition(position.X, position.Y, angle);
        spriteRects.render(elapsedTime);
    }

    @Override
    public void HandleEvent(AbstractEvent e) {
    }

    @Override
    public void update(float elapsedTime) {
        SyncPhysicsPosition();
    }

    @Override
    public void applyMagnet(float forceStength, float magnetRadius, float x, float y) {
        // The force is applied at the nearest point of the attach segment, pointing toward (x, y),
        // with magnitude forceStength, and only inside magnetRadius.
        float distance = getMinDistance(x, y, intersect);
        if (distance < magnetRadius) {
            direction.set(x - intersect.X, y - intersect.Y);
            direction.normalize();
            applyForce(direction.X * forceStength, direction.Y * forceStength, intersect.X, intersect.Y);
        }
    }

    public float getDesignAngle() {
        return designAngle;
    }

    public float getThick() {
        return thick;
    }

    public boolean isSolid() {
        return isSolid;
    }

    /**
     * Scratch buffers for breakOut; they are cleared at the start of every call.
     */
    private static final ArrayList<Float> group1 = new ArrayList<Float>();
    private static final ArrayList<Float> group2 = new ArrayList<Float>();
    private static final float[] cutLine = new float[4];

    public Brick breakOut(Vector2 breakPoint, Vector2 impulseStrength) {
        group1.clear();
        group2.clear();

        // Build cut line
        cutLine[0] = breakPoint.X;
        cutLine[1] = breakPoint.Y;
        // The second cut point lies one unit along the perpendicular.
        cutLine[2] = cutLine[0] + (float) Math.cos(designAngleInRadians + MathUtils.PIOver2);
        cutLine[3] = cutLine[1] + (float) Math.sin(designAngleInRadians + MathUtils.PIOver2);

        Brick brickSplit = null;
        // Returns null when cut reports no split, and the brick is left unchanged. Otherwise the
        // two groups hold the flat coordinates of each side.
        if (ArrayVectorUtils.cut(points, pointCount - 1, cutLine, group1, group2)) {
            // break away
            float[] pointsLeft = buildPoints(group1);
            float[] pointsSplit = buildPoints(group2);

            Vector2 centerLeft = ArrayVectorUtils.getCenter(pointsLeft, pointsLeft.length / 2);
            Vector2 centerSplit = ArrayVectorUtils.getCenter(pointsSplit, pointsSplit.length / 2);
            // The break point is also used as the offset along the brick that sets the lengths of
            // the two pieces.
            Vector2 offset = new Vector2(breakPoint);

            float impulseRotation = 0; // rotate the impulse strength for split-brick if needed
            float splitLength, leftLength;
            Vector2 referencePointLeft = new Vector2(breakPoint);
            // The split piece's reference is the negated local center of the unsplit brick;
            // initiatePoints adds the piece's own local center to it.
            Vector2 referencePointSplit = new Vector2(getLocalCenter());
            referencePointSplit.multiply(-1);

            // By default the split piece keeps head1 and the left piece keeps head2, and each cut
            // end gets -1. At 135 degrees these assignments are swapped.
            int splitBrickHead1 = head1;
            int splitBrickHead2 = -1;
            int leftBrickHead1 = -1;
            int leftBrickHead2 = head2;
            if (designAngle == 90) {
                // After the swap, pointsLeft is the group whose centroid has the larger (or equal)
                // y; in the else branch, the larger (or equal) x.
                if (centerLeft.Y < centerSplit.Y) {
                    float[] temp = pointsSplit;
                    pointsSplit = pointsLeft;
                    pointsLeft = temp;
                }

                // For example, length 10 and offset.Y = -2 give splitLength 3 and leftLength 7.
                splitLength = 0.5f * length + offset.Y;
                impulseRotation = MathUtils.PIOver2;
            } else {
                if (centerLeft.X < centerSplit.X) {
                    float[] temp = pointsSplit;
                    pointsSplit = pointsLeft;
                    pointsLeft = temp;
                }

                // The sign of offset.X picks the side. For example, at 45 degrees with length 10,
                // an offset of (2, 2) has length 2.83, giving splitLength 7.83 and leftLength
                // 2.17.
                if (offset.X >= 0)
                    splitLength = 0.5f * length + offset.getLength();
                else
                    splitLength = 0.5f * length - offset.getLength();

                if (designAngle == 45) {
                    impulseRotation = MathUtils.PIOver4;
                } else if (designAngle == 135) {
                    impulseRotation = -MathUtils.PIOver4;

                    referencePointLeft.set(breakPoint.X, referencePointSplit.Y);
                    referencePointSplit.set(referencePointSplit.X, breakPoint.Y);
                    splitBrickHead1 = -1;
                    splitBrickHead2 = head2;
                    leftBrickHead1 = head1;
                    leftBrickHead2 = -1;
                }
            }
            leftLength = length - splitLength;

            // The world pose is saved first because initiate overwrites position; both pieces are
            // then laid out in the local frame before toWorld restores them.
            float worldAngle = angle;
            Vector2 worldPosition = new Vector2(position);
            {
                // The new Brick registers itself with BombManipulator like any other.
                brickSplit = new Brick(pointsSplit, splitLength, thick, referencePointSplit, designAngle, splitBrickHead1, splitBrickHead2, isSolid);
                initiate(pointsLeft, leftLength, thick, referencePointLeft, designAngle, leftBrickHead1, leftBrickHead2, isSolid);

                // Bombs are walked in list order. Until an exploding bomb is met, each unexploded
                // bomb moves to the split piece; bombs after it stay, with their offset shifted by
                // this brick's new position. Because the index stays put on a move, the loop only
                // ends if setAttacher removes the bomb from attachedBombs.
                boolean needReAttach = true;
                int i = 0;
                while (i < attachedBombs.size()) {
                    Bomb bomb = attachedBombs.get(i);
                    if (bomb.isExploding()) {
                        needReAttach = false;
                    } else if (!bomb.isExploded()) {
                        if (needReAttach) {
                            bomb.setAttacher(brickSplit);
                            bomb.moveAttachedOffset(-brickSplit.getX(), -brickSplit.getY());
                            // index is not advanced after moving the bomb to the split brick
                            continue;
                        }
                        bomb.moveAttachedOffset(-position.X, -position.Y);
                    }
                    i++;
                }
            }

            // Each piece's local position is rotated by the old angle and shifted by the old
            // position, and the piece takes the old angle.
            toWorld(brickSplit, worldPosition, worldAngle);
            toWorld(this, worldPosition, worldAngle);

            // The caller's impulse vector is rotated in place by the design-angle turn (PI/2,
            // PI/4, -PI/4 or 0) plus the world angle, and it pushes only the split piece.
            impulseStrength.RotateVector(impulseRotation + worldAngle);
            brickSplit.applyImpulse(impulseStrength.X, impulseStrength.Y);
        }
        return brickSplit;
    }

    private void toWorld(Brick brick, Vector2 worldPosition, float worldAngle) {
        Vector2 brickCenter = new Vector2(brick.position);
        brickCenter.RotateVector(worldAngle);
        brickCenter.add(worldPosition);
        brick.setPosition(brickCenter);
        brick.setAngle(worldAngle);
    }

    public Vector2 getLocalCenter() {
        return localCenter;
    }

    public boolean isMovingDramatically() {
        // An inactive body never counts. Otherwise the test is a linear speed above 1 or an
        // angular speed above 1.
        if (!isActive())
            return false;

        getLinearVelocity(linearVelocity);
        return linearVelocity.getLength() > 1.0f || Math.abs(getAngularVelocity()) > 1.0f;
    }

    @Override
    public void attach(Bomb bomb) {
        // Null and duplicate bombs are ignored, so each bomb appears at most once.
        if (bomb == null || attachedBombs.contains(bomb))
            return;

        attachedBombs.add(bomb);
    }

    @Override
    public void detach(Bomb bomb) {
        attachedBombs.remove(bomb);
    }

    @Override
    public boolean isAttached() {
        return attachedBombs.size() > 0;
    }

    public boolean couldAttach(Bomb bomb) {
        // Solid bricks never take bombs, and neither do drag positions too far from the position
        // (see minGapSquare).
        if (isSolid)
            return false;

        if (MathUtils.lengthSquare(bomb.getDragPosition(), position) > radiusSquare - minGapSquare)
            return false;

        // A bomb already attached is always accepted.
        if (attachedBombs.contains(bomb))
            return true;

        for (int i = 0; i < attachedBombs.size(); i++) {
            Bomb attachedBomb = attachedBombs.get(i);
            // A new bomb is refused when it is closer than two thicknesses to any already attached
            // bomb.
            if (MathUtils.length(attachedBomb.getX() - bomb.getX(), attachedBomb.getY() - bomb.getY()) < 2 * thick)
                return false;
        }
        return true;
    }

    @Override
    public void explode() {
        // The list itself is sorted: by ascending y for vertical bricks and by ascending x
        // otherwise. Bombs then fire in that order.
        if (attachedBombs.size() > 0) {
            if (designAngle == 90) {
                Collections.sort(attachedBombs, topBottomComparator);
            } else {
                Collections.sort(attachedBombs, leftRightComparator);
            }

            for (Bomb bomb : attachedBombs)
                bomb.explode();
        }
    }

    @Override
    public float getTop() {
        // Each used vertex's y is rotated by the body angle (x*sin + y*cos); the smallest result
        // is added to the body y.
        float top = Float.MAX_VALUE;
        float sin = (float) Math.sin(angle);
        float cos = (float) Math.cos(angle);
        for (int i = 0; i < pointCount - 1; i++) {
            float y = points[i * 2] * sin + points[i * 2 + 1] * cos;
            if (top > y)
                top = y;
        }
        return getY() + top;
    }

    @Override
    public float getBombAngle() {
        // The angle is perpendicular to the brick axis; for example, 90 degrees gives 0.
        return designAngleInRadians - MathUtils.PIOver2;
    }

    @Override
    public float getAttachPoint(Bomb bomb, Vector2 attachPoint) {
        // Float.MAX_VALUE means the bomb cannot attach here, and the same value is used when the
        // nearest point falls outside the segment's range.
        if (!couldAttach(bomb))
            return Float.MAX_VALUE;

        Vector2 bombPos = bomb.getDragPosition();
        float distance = MathUtils.DistanceBetweenPointSegment(startPoint.X, startPoint.Y, endPoint.X, endPoint.Y, bombPos.X, bombPos.Y, attachPoint);
        return MathUtils.testRange(startPoint, endPoint, attachPoint) ? distance : Float.MAX_VALUE;
    }

    @Override
    public float getMinDistance(float x, float y, Vector2 intersect) {
        // Writes the nearest point on the attach segment into intersect and returns the distance
        // to it.
        return MathUtils.DistanceBetweenPointSegment(startPoint.X, startPoint.Y, endPoint.X, endPoint.Y, x, y, intersect);
    }

    @Override
    public void getBombInfo(Collection<Bomb.Info> infos) {
        for (int i = 0; i < attachedBombs.size(); i++) {
            Bomb.Info info = attachedBombs.get(i).getInfo();
            // Bombs on a brick are always reported as not bound to a ragdoll.
            info.bindToRagdoll = false;
            infos.add(info);
        }
    }

    /**
     * Both comparators order bombs by ascending coordinate and return only -1, 0 or 1.
     */
    private final static Comparator<Bomb> topBottomComparator = new Comparator<Bomb>() {
        @Override
        public int compare(Bomb bomb1, Bomb bomb2) {
            float gap = bomb1.getY() - bomb2.getY();
            return gap < 0 ? -1 : (gap == 0 ? 0 : 1);
        }
    };

    private final static Comparator<Bomb> leftRightComparator = new Comparator<Bomb>() {
        @Override
        public int compare(Bomb bomb1, Bomb bomb2) {
            float gap = bomb1.getX() - bomb2.getX();
            return gap < 0 ? -1 : (gap == 0 ? 0 : 1);
        }
    };

    private static float[] buildPoints(ArrayList<Float> group) {
        // Appends a copy of the first x,y pair to close the polygon. For example, 8 floats (4
        // vertices) become 10, and the 4 real vertices are the ones used.
        float[] points = new float[group.size() + 2];
        for (int i = 0; i < group.size(); i++)
            points[i] = group.get(i);

        points[points.length - 2] = points[0];
        points[points.length - 1] = points[1];

        return points;
    }

    /**
     * Shared by the constructor and breakOut; it resets the geometry, the sprite and the physics
     * body. initiatePoints must run before initiatePhysics because it moves the points that the
     * polygon is built from.
     */
    private void initiate(float[] points, float length, float thick, Vector2 referencePoint, int designAngle, int head1, int head2, boolean isSolid) {
        this.length = length;
        this.thick = thick;

        minGapSquare = 1.2f * thick * thick;
        this.designAngle = designAngle;
        designAngleInRadians = designAngle / 45 * MathUtils.PIOver4;
        this.points = points;
        pointCount = points.length / 2;
        this.head1 = head1;
        this.head2 = head2;
        this.isSolid = isSolid;
        // The sprite is drawn 1.25 times thicker than the physics thickness.
        spriteRects = TripleRender.getSpriteRects(length, thick * 1.25f, designAngle, head1, head2, isSolid);
        spriteRects.setTexId(R.drawable.bricks);

        localCenter = TripleRender.getLocalCenter(length, designAngle);

        initiatePoints(referencePoint);
        initiatePhysics();
    }

    private void initiatePhysics() {
        createBody();
        PhysicsManager.instance.createPolygon(getBody(), points, pointCount - 1, density, friction, restitution);
    }

    private void initiatePoints(Vector2 referencePoint) {
        Vector2 center = getLocalCenter();
        setPosition(center.X + referencePoint.X, center.Y + referencePoint.Y);
        ArrayVectorUtils.transformTo(points, points.length / 2, position.X, position.Y);

        // The attach segment is inset 1.3 standard thicknesses from each end. For example, length
        // 10 and a standard thickness of 1 give 3.7 on each side of the position, for a 7.4-long
        // segment.
        Vector2 leftPoint = new Vector2(0.5f * length - 1.3f * GameManager.getInstance().getStandardThick(), 0);
        leftPoint.RotateVector(designAngleInRadians);

        startPoint.set(position);
        startPoint.add(leftPoint);

        endPoint.set(position);
        endPoint.substract(leftPoint);

        // This is (length / 2)^2, the squared half-length used by couldAttach.
        radiusSquare = length * length * 0.25f;
    }
}
