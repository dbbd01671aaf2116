/*
 * Mutable integer point with public X and Y. Its text form is "x,y", which toString writes and
 * set/create parse back.
 */
package com.brarotra.framework.math;

public class Point2
{
    public int X, Y;

    public Point2()
    {

    }

    public Point2(Point2 point)
    {
        X = point.X;
        Y = point.Y;
    }

    public static Point2 create(String info)
    {
        Point2 point = new Point2();
        point.set(info);
        return point;
    }

    public String toString()
    {
        return X + "," + Y;
    }

    public void set(String info)
    {
        if (info != null)
        {
            // A null string leaves the point unchanged. A string with no comma throws, because
            // substring gets -1.
            int seg = info.indexOf(',');
            X = Integer.parseInt(info.substring(0, seg));
            Y = Integer.parseInt(info.substring(seg + 1, info.length()));
        }
    }
}
