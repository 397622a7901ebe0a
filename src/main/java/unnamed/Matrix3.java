package unnamed;

/**
 * A 3x3 matrix, row by row, applied to a row vector on its left: v' = v·M.
 */
public final class Matrix3 {
    /**
     * mRC is row R, column C. times() sums down each column.
     */
    double m00, m01, m02;
    double m10, m11, m12;
    double m20, m21, m22;
}
