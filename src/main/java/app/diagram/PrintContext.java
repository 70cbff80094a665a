/*
 * Holds print state for one page: index and count, graphics, page format, offsets and width.
 * Getters are read-only, and the fields have package access so classes in this package fill them.
 */
package app.diagram;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

public class PrintContext {
    int pageCount;
    int pageIndex;
    Graphics2D graphics;
    PageFormat pageFormat;
    int offsetX;
    int offsetY;
    int pageWidth;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    public PageFormat getPageFormat() {
        return pageFormat;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getPageWidth() {
        return pageWidth;
    }
}
