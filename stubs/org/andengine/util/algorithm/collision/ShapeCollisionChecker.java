/*
 * Stand-in for AndEngine's ShapeCollisionChecker (org.andengine.util.algorithm.collision): overlap of
 * convex outlines given as vertex lists (x0, y0, x1, y1, ...); two vertices make a line segment.
 */
package org.andengine.util.algorithm.collision;

public final class ShapeCollisionChecker {

    private ShapeCollisionChecker() {
    }

    public static boolean checkCollision(final float[] pVerticesA, final float[] pVerticesB) {
        final int countA = pVerticesA.length / 2;
        final int countB = pVerticesB.length / 2;
        for (int a = 0; a < countA; a++) {
            for (int b = 0; b < countB; b++) {
                if (segmentsIntersect(pVerticesA, a, (a + 1) % countA, pVerticesB, b, (b + 1) % countB)) {
                    return true;
                }
            }
        }
        return checkContains(pVerticesA, pVerticesB[0], pVerticesB[1]) || checkContains(pVerticesB, pVerticesA[0], pVerticesA[1]);
    }

    /** Whether the point lies inside the convex outline (an outline of fewer than three vertices holds none). */
    public static boolean checkContains(final float[] pVertices, final float pX, final float pY) {
        final int count = pVertices.length / 2;
        if (count < 3) {
            return false;
        }
        int sign = 0;
        for (int i = 0; i < count; i++) {
            final int j = (i + 1) % count;
            final float cross = cross(pVertices[2 * i], pVertices[2 * i + 1], pVertices[2 * j], pVertices[2 * j + 1], pX, pY);
            final int s = cross > 0 ? 1 : (cross < 0 ? -1 : 0);
            if (s != 0) {
                if (sign != 0 && s != sign) {
                    return false;
                }
                sign = s;
            }
        }
        return true;
    }

    private static boolean segmentsIntersect(final float[] pA, final int pA1, final int pA2, final float[] pB, final int pB1, final int pB2) {
        final float ax1 = pA[2 * pA1], ay1 = pA[2 * pA1 + 1], ax2 = pA[2 * pA2], ay2 = pA[2 * pA2 + 1];
        final float bx1 = pB[2 * pB1], by1 = pB[2 * pB1 + 1], bx2 = pB[2 * pB2], by2 = pB[2 * pB2 + 1];
        final float d1 = cross(bx1, by1, bx2, by2, ax1, ay1);
        final float d2 = cross(bx1, by1, bx2, by2, ax2, ay2);
        final float d3 = cross(ax1, ay1, ax2, ay2, bx1, by1);
        final float d4 = cross(ax1, ay1, ax2, ay2, bx2, by2);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return (d1 == 0 && onSegment(bx1, by1, bx2, by2, ax1, ay1)) || (d2 == 0 && onSegment(bx1, by1, bx2, by2, ax2, ay2))
                || (d3 == 0 && onSegment(ax1, ay1, ax2, ay2, bx1, by1)) || (d4 == 0 && onSegment(ax1, ay1, ax2, ay2, bx2, by2));
    }

    private static float cross(final float pX1, final float pY1, final float pX2, final float pY2, final float pX, final float pY) {
        return (pX2 - pX1) * (pY - pY1) - (pY2 - pY1) * (pX - pX1);
    }

    private static boolean onSegment(final float pX1, final float pY1, final float pX2, final float pY2, final float pX, final float pY) {
        return Math.min(pX1, pX2) <= pX && pX <= Math.max(pX1, pX2) && Math.min(pY1, pY2) <= pY && pY <= Math.max(pY1, pY2);
    }
}
