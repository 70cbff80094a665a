package app.diagram;

import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Precomputed Gaussian blurs, each with weights that sum to 1. Index i pairs kernel size ai[i]
 * with sigma ad[i].
 */
final class GaussianKernels
{
    static ConvolveOp separableOps[][];
    static ConvolveOp squareOps[];

    static 
    {
        // These arrays run in parallel and must each hold ten entries to match the array sizes
        // below.
        int ai[] = {
            5, 7, 9, 9, 11, 11, 13, 13, 15, 15
        };
        double ad[] = {
            0.5D, 1.0D, 1.5D, 2D, 2.3300000000000001D, 2.6600000000000001D, 3D, 3.3300000000000001D, 3.6600000000000001D, 4D
        };
        separableOps = new ConvolveOp[10][2];
        squareOps = new ConvolveOp[10];
        for(int i = 0; i < separableOps.length; i++)
        {
            // Slot 0 is horizontal and slot 1 vertical. Applying both matches squareOps[i] up to
            // rounding, because the 2D weights are products of the 1D ones.
            separableOps[i][0] = new ConvolveOp(new Kernel(ai[i], 1, kernel1D(ad[i], ai[i])));
            separableOps[i][1] = new ConvolveOp(new Kernel(1, ai[i], kernel1D(ad[i], ai[i])));
            squareOps[i] = new ConvolveOp(new Kernel(ai[i], ai[i], kernel2D(ad[i], ai[i])));
        }

    }

    /**
     * Takes the mean density over 11 samples spaced 0.1 across one cell, d1-0.5 to d1+0.5, rather
     * than the point value.
     */
    static double gaussianWeight1D(double d, double d1)
    {
        // 6.283... is 2π, so this is the normal prefactor 1/(σ√2π).
        double d2 = 1.0D / (Math.sqrt(6.2831853071795862D) * d);
        double d3 = 0.0D;
        for(double d4 = d1 - 0.5D; d4 < 0.6D + d1; d4 += 0.10000000000000001D){
            d3 += d2 * Math.pow(2.7182818284590451D, -(d4 * d4) / (2D * d * d));
        }

        return d3 / 11D;
    }

    /**
     * Same sampling on an 11 x 11 grid, which is why the sum is divided by 121.
     */
    static double gaussianWeight2D(double d, double d1, double d2)
    {
        double d3 = 1.0D / (6.2831853071795862D * d * d);
        double d4 = 0.0D;
        for(double d5 = d2 - 0.5D; d5 < 0.6D + d2; d5 += 0.10000000000000001D)
        {
            for(double d6 = d1 - 0.5D; d6 < 0.6D + d1; d6 += 0.10000000000000001D){
                d4 += d3 * Math.pow(2.7182818284590451D, -(d6 * d6 + d5 * d5) / (2D * d * d));
            }

        }

        return d4 / 121D;
    }

    /**
     * Dividing by the sum keeps overall brightness. Size 5 samples offsets -2.5, -1.5, -0.5, 0.5
     * and 1.5.
     */
    static float[] kernel1D(double d, int i)
    {
        float af[] = new float[i];
        float f = 0.0F;
        for(int j = 0; j < i; j++)
        {
            af[j] = (float)gaussianWeight1D(d, (double)j - (double)i * 0.5D);
            f += af[j];
        }

        for(int k = 0; k < af.length; k++){
            af[k] /= f;
        }

        return af;
    }

    static float[] kernel2D(double d, int i)
    {
        float af[] = new float[i * i];
        float f = 0.0F;
        for(int j = 0; j < i; j++)
        {
            for(int k = 0; k < i; k++)
            {
                // Row-major layout, with column k of row j at k + j*i, as Kernel expects.
                af[k + j * i] = (float)gaussianWeight2D(d, (double)k - (double)i * 0.5D, (double)j - (double)i * 0.5D);
                f += af[k + j * i];
            }

        }

        for(int l = 0; l < af.length; l++){
            af[l] /= f;
        }

        return af;
    }
}
