/*
 * Turns an encoded channel value into a linear one under one of three curves picked by the sign of
 * gamma, and leaves the result in value; negative inputs are mirrored through zero.
 */
package unnamed;

import java.math.BigDecimal;

public final class GammaDecoder {
    double value = 0.0D;

    // gamma > 0: power law, gamma < 0: sRGB curve, gamma == 0: L* curve; result rounded to 6 digits
    public final void decode(double encoded, double gamma) {
        double sign = 1.0D;
        if (gamma > 0.0D) {
            if (encoded >= 0.0D) {
                this.value = Math.pow(encoded, gamma);
            } else {
                this.value = -Math.pow(-encoded, gamma);
            }
        } else if (gamma < 0.0D) {
            if (encoded < 0.0D) {
                encoded = -encoded;
                sign = -1.0D;
            }

            if (encoded <= 0.04045D) {
                this.value = encoded / 12.92D;
            } else {
                // For example, 0.5 decodes to about 0.214.
                this.value = Math.pow((0.055D + encoded) / 1.055D, 2.4D);
            }

            this.value *= sign;
        } else {
            if (encoded < 0.0D) {
                encoded = -encoded;
                sign = -1.0D;
            }

            // 0.08 is where GammaEncoder's linear L* segment ends, so both directions switch at
            // the same point.
            if (encoded <= 0.08D) {
                this.value = encoded * 2700.0D / 24389.0D;
            } else {
                // Expanded form of ((encoded + 0.16) / 1.16)³, the inverse of the encoder's
                // cube-root branch.
                this.value = (((encoded * 1000000.0D + 480000.0D) * encoded + 76800.0D) * encoded + 4096.0D) / 1560896.0D;
            }

            this.value *= sign;
        }

        BigDecimal decimal = new BigDecimal(this.value);
        this.value = decimal.setScale(6, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }
}
