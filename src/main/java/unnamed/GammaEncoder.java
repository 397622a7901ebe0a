/*
 * Inverse of GammaDecoder: converts a linear value to an encoded one under the same three curves
 * chosen by the sign of gamma, mirrors negatives, and exposes the result in value without
 * rounding.
 */
package unnamed;

public final class GammaEncoder {
    private double encoded;
    double value = 0.0D;

    // gamma > 0: power law, gamma < 0: sRGB curve, gamma == 0: L* curve
    public final void encode(double linear, double gamma) {
        double sign = 1.0D;
        if (gamma > 0.0D) {
            if (linear >= 0.0D) {
                this.encoded = Math.pow(linear, 1.0D / gamma);
            } else {
                this.encoded = -Math.pow(-linear, 1.0D / gamma);
            }
        } else if (gamma < 0.0D) {
            if (linear < 0.0D) {
                linear = -linear;
                sign = -1.0D;
            }

            // 0.0031308 × 12.92 ≈ 0.04045, the decoder's threshold, so the two pieces meet at the
            // same point.
            if (linear <= 0.0031308D) {
                this.encoded = 12.92D * linear;
            } else {
                // For example, 0.214 encodes to about 0.5.
                this.encoded = 1.055D * Math.pow(linear, 0.41666666666666669D) - 0.055D;
            }

            this.encoded *= sign;
        } else {
            if (linear < 0.0D) {
                linear = -linear;
                sign = -1.0D;
            }

            if (linear <= 0.008856451679035631D) {
                this.encoded = linear * 24389.0D / 2700.0D;
            } else {
                // In the cube-root branch, 1 maps to 1.0.
                this.encoded = 1.16D * Math.pow(linear, 0.33333333333333331D) - 0.16D;
            }

            this.encoded *= sign;
        }

        this.value = this.encoded;
    }
}
