/*
 * Computes two colour differences between Lab triples given as arrays of L, a and b: deltae94
 * follows CIE94, and deltacmc follows the CMC formula with caller-chosen lightness and chroma
 * weights. Both keep intermediate values in fields. deltae94 leaves its component differences and
 * their sign-reversed forms in public fields for callers to read after the call.
 */
package unnamed;

public final class ColorDifference {
    private double lab1l;
    private double lab1a;
    private double lab1b;
    private double lab2l;
    private double lab2a;
    private double lab2b;
    private double cmc;
    public double deltal;
    public double deltaa;
    public double deltab;
    public double inversedeltal;
    public double inversedeltaa;
    public double inversedeltab;
    public double deltah;
    private double deltac;
    public double inversedeltac;

    public final double deltae94(Boolean textiles, double[] lab1, double[] lab2) {
        this.deltal = lab1[0] - lab2[0];
        this.deltaa = lab1[1] - lab2[1];
        this.deltab = lab1[2] - lab2[2];
        this.inversedeltal = lab2[0] - lab1[0];
        this.inversedeltaa = lab2[1] - lab1[1];
        this.inversedeltab = lab2[2] - lab1[2];
        // Textiles mode uses 0.048, 0.014 and a lightness divisor of 2; otherwise the values are
        // 0.045, 0.015 and 1.
        double k1 = textiles.booleanValue() ? 0.048D : 0.045D;
        double k2 = textiles.booleanValue() ? 0.014D : 0.015D;
        double kl = textiles.booleanValue() ? 2.0D : 1.0D;
        double chroma1 = Math.sqrt(lab1[1] * lab1[1] + lab1[2] * lab1[2]);
        double chroma2 = Math.sqrt(lab2[1] * lab2[1] + lab2[2] * lab2[2]);
        this.deltac = chroma1 - chroma2;
        this.inversedeltac = chroma2 - chroma1;
        double hueSquared;
        // The squared hue difference is Δa²+Δb²−ΔC²; rounding can push it just below zero, so it
        // is clamped to avoid a NaN root. For (50,10,0) against (50,0,10): ΔC=0 and ΔH=√200≈14.14,
        // which is scaled by 1+0.015·10=1.15 to ≈12.30 in the default mode.
        if ((hueSquared = this.deltaa * this.deltaa + this.deltab * this.deltab - this.deltac * this.deltac) > 0.0D) {
            this.deltah = Math.sqrt(hueSquared);
        } else {
            this.deltah = 0.0D;
        }

        double scaledL = this.deltal / (kl * 1.0D);
        // Both weights use chroma1 only, so swapping lab1 and lab2 can change the result.
        double scaledC = this.deltac / ((k1 * chroma1 + 1.0D) * 1.0D);
        double scaledH = this.deltah / ((k2 * chroma1 + 1.0D) * 1.0D);
        double result;
        if (textiles.booleanValue()) {
            result = Math.sqrt(scaledC * scaledC + scaledL * scaledL + scaledH * scaledH);
        } else {
            result = Math.sqrt(scaledC * scaledC + scaledL * scaledL + scaledH * scaledH);
        }

        return result;
    }

    public final double deltacmc(double[] lab1, double[] lab2, double lightness, double chroma) {
        this.lab1l = lab1[0];
        this.lab1a = lab1[1];
        this.lab1b = lab1[2];
        this.lab2l = lab2[0];
        this.lab2a = lab2[1];
        this.lab2b = lab2[2];
        double chroma1 = Math.sqrt(this.lab1a * this.lab1a + this.lab1b * this.lab1b);
        double chroma2 = Math.sqrt(this.lab2a * this.lab2a + this.lab2b * this.lab2b);
        // Below L 16 the lightness weight is fixed at 0.511.
        double sl = this.lab1l < 16.0D ? 0.511D : 0.040975D * this.lab1l / (1.0D + 0.01765D * this.lab1l);
        double sc = 0.638D + 0.0638D * chroma1 / (1.0D + 0.0131D * chroma1);
        // This is the hue of lab1 in degrees; near-neutral colours get 0, and the loops below wrap
        // it into [0, 360), so -90 becomes 270.
        double hue = chroma1 < 1.0E-6D ? 0.0D : Math.atan2(this.lab1b, this.lab1a) * 180.0D / 3.141592653589793D;

        while (hue < 0.0D) {
            hue += 360.0D;
        }

        while (hue >= 360.0D) {
            hue -= 360.0D;
        }

        double t = hue >= 164.0D && hue <= 345.0D ? 0.56D + Math.abs(Math.cos((hue + 168.0D) * 3.141592653589793D / 180.0D) * 0.2D) : 0.36D + Math.abs(Math.cos((hue + 35.0D) * 3.141592653589793D / 180.0D) * 0.4D);
        double chromaPow4 = chroma1 * chroma1 * chroma1 * chroma1;
        double f = Math.sqrt(chromaPow4 / (1900.0D + chromaPow4));
        double sh = (t * f + 1.0D - f) * sc;
        double diffL = this.lab1l - this.lab2l;
        double diffC = chroma1 - chroma2;
        double diffA = this.lab1a - this.lab2a;
        double diffB = this.lab1b - this.lab2b;
        double scaledL = diffL / (sl * lightness);
        double scaledC = diffC / (sc * chroma);
        // The hue term Δa²+Δb²−ΔC² is divided by SH² without a caller weight; the result is also
        // kept in cmc.
        return this.cmc = Math.sqrt((diffA * diffA + diffB * diffB - diffC * diffC) / (sh * sh) + (scaledL * scaledL + scaledC * scaledC));
    }
}
