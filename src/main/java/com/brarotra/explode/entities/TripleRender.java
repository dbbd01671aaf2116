/*
 * Builds vertex and texture-coordinate arrays for a segment drawn as up to three quads: a body
 * plus an optional cap at each end. getSpriteRects turns integer cap codes into HeadType, mirrors
 * cap sides, converts the design angle into a rotation, and calls initiateBuffers. initiateBuffers
 * shortens the body to make room for caps, places each quad with getVertices and picks its atlas
 * cell with getTexCoords. getLocalCenter gives the segment's midpoint for the same design angles.
 */
package com.brarotra.explode.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Matrix4;
import com.brarotra.framework.math.Vector2;
import com.brarotra.ndk.graphics.FloatArray;
import com.brarotra.ndk.graphics.SpriteRects;

public class TripleRender
{
    private static final float texOffset = (1 / 256f);

    /**
     * 0 and 90 put the midpoint on an axis; any other angle uses the 45-degree diagonal. A length
     * of 100 gives 50/√2 ≈ 35.36 for both components, a point 50 from the origin.
     */
    public static Vector2 getLocalCenter(float length, float designAngle)
    {
        Vector2 center = new Vector2();

        if (designAngle == 0)
            center.set(0.5f * length, 0);
        else if (designAngle == 90)
            center.set(0, 0.5f * length);
        else
        {
            float dem = 0.5f * length / (float) Math.sqrt(2.0);
            center.set(dem, dem);
        }

        return center;
    }

    public static SpriteRects getSpriteRects(float length, float width, float designAngle, int headTypeBegin, int headTypeEnd,
            boolean isSolid)
    {
        HeadType beginInvert = convert(headTypeBegin, designAngle);
        HeadType endInvert = convert(headTypeEnd, designAngle);
        
        // The end cap is drawn with negative width and a half-turn, so Left and Right are swapped
        // for it; Normal, Sharp and None come back unchanged.
        endInvert = getOpposite(endInvert);

        // At 135 both caps are swapped, which also undoes the end cap's swap above.
        if (designAngle == 135)
        {
            beginInvert = getOpposite(beginInvert);
            endInvert = getOpposite(endInvert);
        }
        
        // Measured from 90 degrees: 90 gives no rotation, 0 gives -π/2, and 135 gives π/4.
        float rotateAngle = MathUtils.degToRad(designAngle - 90);
        return initiateBuffers(length, width, beginInvert, endInvert, rotateAngle, isSolid);
    }

    public static HeadType convert(int headType, float angle)
    {
        switch (headType)
        {
        case 0:
            return HeadType.Normal;
        case 1:
            return HeadType.Right;
        case 2:
            return HeadType.Left;
        case 3:
            return HeadType.Sharp;
        default:
            return HeadType.None;
        }
    }

    public static HeadType getOpposite(HeadType headType)
    {
        switch (headType)
        {
        case Right:
            return HeadType.Left;
        case Left:
            return HeadType.Right;
        default:
            return headType;
        }
    }

    public enum HeadType
    {
        Normal, Right, Left, Sharp, None
    }

    private static SpriteRects initiateBuffers(float length, float width, HeadType headType1, HeadType headType2, float rotateAngle, boolean isSolid)
    {
        float moveDis = 0;
        float shortenLength = length;
        boolean head1None = headType1.equals(HeadType.None);
        boolean head2None = headType2.equals(HeadType.None);
        // Each present cap removes half a width from the body, and moveDis keeps a capless end at
        // ±length/2. With length 100, width 20 and only an end cap, the body is 90 long, centred
        // at -5, and spans -50 to 40. The cap is centred at 50 and spans 40 to 60. With both caps
        // the body spans -40 to 40.
        if (head1None && !head2None)
        {
            shortenLength = length - 0.5f * width;
            moveDis = -0.25f * width;
        }
        else if (!head1None && head2None)
        {
            shortenLength = length - 0.5f * width;
            moveDis = 0.25f * width;
        }
        else if (!head1None && !head2None)
            shortenLength = length - width;

        // One quad per present part, so 1 to 3 quads of 8 floats (four x, y pairs) each.
        int spriteCount = 3;
        if (headType1.equals(HeadType.None))
            spriteCount--;
        
        if (headType2.equals(HeadType.None))
            spriteCount--;
        
        float[] texCoords = new float[spriteCount * 8];
        float[] vertices = new float[spriteCount * 8];
        int curSprite = 0;
        
        // The body is one unit longer than the gap between caps, so it overlaps each cap by half a
        // unit.
        getVertices(width, shortenLength + 1, 0, moveDis, 0, rotateAngle, vertices, curSprite * 8);
        float[] bodyCoord = getTexCoords(HeadType.None, isSolid);
        
        // Repeats the body texture along its length by replacing its far v coordinates (indices 3
        // and 7). shortenLength 200 and width 20 give round(2.5) = 3 repeats; a result of 1 or
        // less draws the cell once.
        int dupCount = Math.round(shortenLength / width / 4);
        if (dupCount > 1)
        {
            bodyCoord[3] = dupCount;
            bodyCoord[7] = dupCount;
        }

        System.arraycopy(bodyCoord, 0, texCoords, 0, 8);

        curSprite++;

        if (!headType1.equals(HeadType.None))
        {
            getVertices(width, width, 0, -(shortenLength + width) * 0.5f + moveDis, 0, rotateAngle, vertices, curSprite * 8);
            float[] head1Coord = getTexCoords(headType1, isSolid);
            System.arraycopy(head1Coord, 0, texCoords, curSprite * 8, 8);
            curSprite++;
        }

        if (!headType2.equals(HeadType.None))
        {
            // Negative width and a π shift turn the same cap art to face the far end.
            getVertices(-width, width, 0, (shortenLength + width) * 0.5f + moveDis, (float) Math.PI, rotateAngle, vertices, curSprite * 8);
            float[] head2Coord = getTexCoords(headType2, isSolid);
            System.arraycopy(head2Coord, 0, texCoords, curSprite * 8, 8);
            curSprite++;
        }

        FloatArray vertexArray = new FloatArray(vertices.length);
        for (int i = 0; i < vertices.length; ++i)
            vertexArray.set(vertices[i], i);

        FloatArray texArray = new FloatArray( texCoords.length);
        for (int i = 0; i < texCoords.length; ++i)
            texArray.set(texCoords[i], i);

        return new SpriteRects(vertexArray,  texArray, curSprite);
    }

    /**
     * Copies the default quad and builds one matrix from the width-by-curLength scale, the shift
     * rotation, the move and the overall rotation. It then transforms the four vertices and writes
     * the 8 results at initPosIndex.
     */
    private static void getVertices(float width, float curLength, float moveX, float moveY, float shiftAngle, float rotateAngle, 
            float[] resPointer, int initPosIndex)
    {

        float[] vertices = new float[8];
        System.arraycopy(GraphicsManager.defaultVertices, 0, vertices, 0, 8);

        Matrix4 finalMatrix = Matrix4.createIndentity();
        Matrix4 temp = new Matrix4();

        // Scale
        Matrix4.CreateScale(width, curLength, 1, finalMatrix);
        
        //Shift
        Matrix4.Multiply(finalMatrix, Matrix4.CreateRotationZ(shiftAngle, temp), finalMatrix);
        Matrix4.Multiply(finalMatrix, Matrix4.CreateTranslation(moveX, moveY, 0, temp), finalMatrix);
        
        //rotation
        Matrix4.Multiply(finalMatrix, Matrix4.CreateRotationZ(rotateAngle, temp), finalMatrix);

        //final
        Vector2.Transform(vertices, finalMatrix, 0, 4);
        System.arraycopy(vertices, 0, resPointer, initPosIndex, 8);
    }

    /**
     * Reads the atlas as a 4 by 4 grid. Caps use the third u column, or the fourth when solid,
     * with rows Left, Right, Normal and Sharp from v 0 upward. The body spans the full v range in
     * the first column, or the second when solid. Every coordinate is shifted by texOffset. A new
     * array is returned each call, so the repeat count written in initiateBuffers changes only
     * that call's copy.
     */
    private static float[] getTexCoords(HeadType headType, boolean isSolid)
    {

        float az = texOffset;
        float cy = 0.25f + texOffset;
        float ey = 0.5f + texOffset;
        float gy = 0.75f + texOffset;
        float ibz = 0.25f + texOffset;
        float cdz = 0.5f + texOffset;
        float efz = 0.75f + texOffset;
        float ghz = 1f + texOffset;

        switch (headType)
        {
        case Normal:
            return isSolid ? new float[] { efz, ey, efz, gy, ghz, ey, ghz, gy } : new float[] { cdz, ey, cdz, gy, efz, ey, efz, gy };
        case Left:
            return isSolid ? new float[] { efz, az, efz, cy, ghz, az, ghz, cy } : new float[] { cdz, az, cdz, cy, efz, az, efz, cy };
        case Right:
            return isSolid ? new float[] { efz, cy, efz, ey, ghz, cy, ghz, ey } : new float[] { cdz, cy, cdz, ey, efz, cy, efz, ey };
        case Sharp:
            return isSolid ? new float[] { efz, gy, efz, ghz, ghz, gy, ghz, ghz } : new float[] { cdz, gy, cdz, ghz, efz, gy, efz, ghz };
        }

        return isSolid ? new float[] { ibz, az, ibz, ghz, cdz, az, cdz, ghz } : new float[] { az, az, az, ghz, ibz, az, ibz, ghz };
    }


}
