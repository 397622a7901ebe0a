/*
 * Inverts a 3×3 matrix by the adjugate: each result entry is a 2×2 cofactor divided by the
 * determinant, which is also stored in d. matrix and result must be separate objects, since result
 * is written while matrix is still being read.
 */
package unnamed;

public final class MatrixInverter {
    public static void invert(Determinant d, Matrix3 matrix, Matrix3 result) {
        double det = matrix.m00 * (matrix.m22 * matrix.m11 - matrix.m21 * matrix.m12) -
                matrix.m10 * (matrix.m22 * matrix.m01 - matrix.m21 * matrix.m02) +
                matrix.m20 * (matrix.m12 * matrix.m01 - matrix.m11 * matrix.m02);
        d.value = det;

        // A singular matrix gives det 0 and infinite or NaN entries; diag(2,4,5) gives det 40 and
        // the inverse diag(0.5,0.25,0.2).
        double invDet = 1.0 / det;
        result.m00 = (matrix.m22 * matrix.m11 - matrix.m21 * matrix.m12) * invDet;
        result.m01 = -((matrix.m22 * matrix.m01 - matrix.m21 * matrix.m02)) * invDet;
        result.m02 = (matrix.m12 * matrix.m01 - matrix.m11 * matrix.m02) * invDet;
        result.m10 = -((matrix.m22 * matrix.m10 - matrix.m20 * matrix.m12)) * invDet;
        result.m11 = (matrix.m22 * matrix.m00 - matrix.m20 * matrix.m02) * invDet;
        result.m12 = -((matrix.m12 * matrix.m00 - matrix.m10 * matrix.m02)) * invDet;
        result.m20 = (matrix.m21 * matrix.m10 - matrix.m20 * matrix.m11) * invDet;
        result.m21 = -((matrix.m21 * matrix.m00 - matrix.m20 * matrix.m01)) * invDet;
        result.m22 = (matrix.m11 * matrix.m00 - matrix.m10 * matrix.m01) * invDet;
    }
}
