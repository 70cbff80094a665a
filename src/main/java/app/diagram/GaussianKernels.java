/*
 * Builds ten Gaussian blur levels as ConvolveOps once, at class load. Each level gets a horizontal
 * op, a vertical op and one square op. Each kernel cell holds the Gaussian density averaged over
 * that cell by subsampling, and each kernel is then rescaled so its weights add up as the class
 * comment states.
 */
package app.diagram;

import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Precomputed Gaussian blurs, each with weights that sum to 1. Index i pairs kernel size sizes[i]
 * with sigma sigmas[i].
 */
final class GaussianKernels
{
    /**
     * Index 0 is a row kernel (size wide, 1 high) and index 1 is a column kernel. Running one
     * after the other blurs in both directions like the matching squareOps entry.
     */
    static ConvolveOp separableOps[][];
    static ConvolveOp squareOps[];

    static 
    {
        int sizes[] = {
            5, 7, 9, 9, 11, 11, 13, 13, 15, 15
        };
        double sigmas[] = {
            0.5D, 1.0D, 1.5D, 2D, 2.33D, 2.66D, 3D, 3.33D, 3.66D, 4D
        };
        separableOps = new ConvolveOp[10][2];
        squareOps = new ConvolveOp[10];
        for(int i = 0; i < separableOps.length; i++)
        {
            separableOps[i][0] = new ConvolveOp(new Kernel(sizes[i], 1, kernel1D(sigmas[i], sizes[i])));
            separableOps[i][1] = new ConvolveOp(new Kernel(1, sizes[i], kernel1D(sigmas[i], sizes[i])));
            squareOps[i] = new ConvolveOp(new Kernel(sizes[i], sizes[i], kernel2D(sigmas[i], sizes[i])));
        }

    }

    /**
     * Takes the mean density over 11 samples spaced 0.1 across one cell, x-0.5 to x+0.5, rather
     * than the point value.
     */
    static double gaussianWeight1D(double sigma, double x)
    {
        // The normal prefactor 1/(σ√2π).
        double prefactor = 1.0D / (Math.sqrt(2 * Math.PI) * sigma);
        double sum = 0.0D;
        // The x+0.6 bound, rather than x+0.5, keeps the last sample near x+0.5 despite rounding in
        // the repeated 0.1 steps.
        for(double s = x - 0.5D; s < 0.6D + x; s += 0.1D){
            sum += prefactor * Math.pow(Math.E, -(s * s) / (2D * sigma * sigma));
        }

        return sum / 11D;
    }

    static double gaussianWeight2D(double sigma, double x, double y)
    {
        double prefactor = 1.0D / (2 * Math.PI * sigma * sigma);
        double sum = 0.0D;
        for(double sy = y - 0.5D; sy < 0.6D + y; sy += 0.1D)
        {
            for(double sx = x - 0.5D; sx < 0.6D + x; sx += 0.1D){
                sum += prefactor * Math.pow(Math.E, -(sx * sx + sy * sy) / (2D * sigma * sigma));
            }

        }

        return sum / 121D;
    }

    static float[] kernel1D(double sigma, int size)
    {
        float kernel[] = new float[size];
        float sum = 0.0F;
        for(int j = 0; j < size; j++)
        {
            // Offsets start half the size left of zero. For size 5 they are -2.5, -1.5, -0.5, 0.5
            // and 1.5.
            kernel[j] = (float)gaussianWeight1D(sigma, j - size * 0.5D);
            sum += kernel[j];
        }

        // The truncated window drops the tails, so the raw weights total less than 1. Dividing by
        // their sum makes the blur keep overall brightness.
        for(int k = 0; k < kernel.length; k++){
            kernel[k] /= sum;
        }

        return kernel;
    }

    static float[] kernel2D(double sigma, int size)
    {
        float kernel[] = new float[size * size];
        float sum = 0.0F;
        for(int j = 0; j < size; j++)
        {
            for(int k = 0; k < size; k++)
            {
                // Row-major layout, with column k of row j at k + j*size, as Kernel expects.
                kernel[k + j * size] = (float)gaussianWeight2D(sigma, k - size * 0.5D, j - size * 0.5D);
                sum += kernel[k + j * size];
            }

        }

        for(int l = 0; l < kernel.length; l++){
            kernel[l] /= sum;
        }

        return kernel;
    }
}
