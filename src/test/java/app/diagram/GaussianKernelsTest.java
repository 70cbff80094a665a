/*
 * Checks that every Gaussian kernel size, both square and split into two separable passes, sums to
 * 1 and keeps each colour channel's total brightness. It also checks that the two forms agree
 * pixel by pixel away from the image edges.
 */
package app.diagram;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import org.junit.Test;

public class GaussianKernelsTest {
    /**
     * Sums one 8-bit channel over the 48 by 48 image; shifts 0, 8 and 16 select blue, green and
     * red.
     */
    static long sum(BufferedImage im, int s) {
        long t = 0;
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 48; x++) t += im.getRGB(x, y) >> s & 255;
        return t;
    }

    static BufferedImage[] blur(int i, BufferedImage im) {
        ConvolveOp[] sp = GaussianKernels.separableOps[i];
        for (ConvolveOp op : new ConvolveOp[] {GaussianKernels.squareOps[i], sp[0], sp[1]}) {
            float w = 0;
            for (float f : op.getKernel().getKernelData(null)) w += f;
            assertEquals(1, w, 1e-5);
        }
        // Returns the square result first and the two-pass result second.
        return new BufferedImage[] {GaussianKernels.squareOps[i].filter(im, null), sp[1].filter(sp[0].filter(im, null), null)};
    }

    @Test
    public void blurKeepsBrightnessBothWays() {
        // Only the central 16 by 16 block of pad is coloured, leaving a black frame 16 wide so
        // that blurred light stays inside the image.
        BufferedImage pad = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        BufferedImage flat = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 48; x++) {
                flat.setRGB(x, y, 0xc86432);
                if (x >= 16 && x < 32 && y >= 16 && y < 32)
                    pad.setRGB(x, y, (x * 37 + y * 11 & 255) << 16 | (x * y & 255) << 8 | (x + y) * 5 & 255);
            }
        for (int i = 0; i < 10; i++) {
            // ConvolveOp truncates: up to 1 per covered pixel and pass
            int n = (int) Math.pow(15 + GaussianKernels.squareOps[i].getKernel().getWidth(), 2);
            BufferedImage[] p = blur(i, pad), f = blur(i, flat);
            for (int s = 0; s < 24; s += 8) {
                assertEquals(sum(pad, s), sum(p[0], s), n);
                assertEquals(sum(pad, s), sum(p[1], s), 2 * n);
                // Only pixels 8 to 39 are compared, keeping 8 pixels from the edge; there the flat
                // image must come back within 1 or 2 of its colour.
                for (int y = 8; y < 40; y++)
                    for (int x = 8; x < 40; x++) {
                        assertEquals(p[0].getRGB(x, y) >> s & 255, p[1].getRGB(x, y) >> s & 255, 2);
                        assertEquals(flat.getRGB(x, y) >> s & 255, f[0].getRGB(x, y) >> s & 255, 1);
                        assertEquals(flat.getRGB(x, y) >> s & 255, f[1].getRGB(x, y) >> s & 255, 2);
                    }
            }
        }
    }
}
