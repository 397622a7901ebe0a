package unnamed;

public final class MatrixInverter {
    public static void invert(Determinant d, Matrix3 matrix, Matrix3 result) {
        // Cofactor expansion along the first column.
        double det = matrix.a * (matrix.i * matrix.e - matrix.h * matrix.f) -
                matrix.d * (matrix.i * matrix.b - matrix.h * matrix.c) +
                matrix.g * (matrix.f * matrix.b - matrix.e * matrix.c);
        d.value = det;

        // A singular matrix gives det 0 and infinite or NaN entries; callers can check d.value.
        double invDet = 1.0 / det;
        result.a = (matrix.i * matrix.e - matrix.h * matrix.f) * invDet;
        result.b = -((matrix.i * matrix.b - matrix.h * matrix.c)) * invDet;
        result.c = (matrix.f * matrix.b - matrix.e * matrix.c) * invDet;
        result.d = -((matrix.i * matrix.d - matrix.g * matrix.f)) * invDet;
        result.e = (matrix.i * matrix.a - matrix.g * matrix.c) * invDet;
        result.f = -((matrix.f * matrix.a - matrix.d * matrix.c)) * invDet;
        result.g = (matrix.h * matrix.d - matrix.g * matrix.e) * invDet;
        result.h = -((matrix.h * matrix.a - matrix.g * matrix.b)) * invDet;
        result.i = (matrix.e * matrix.a - matrix.d * matrix.b) * invDet;
    }
}
