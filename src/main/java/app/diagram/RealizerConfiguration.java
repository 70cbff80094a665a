/*
 * Mutable holder of a fixed name plus one public slot per style type; the slots start null and are
 * read and assigned directly, and only code in this package can create one.
 */
package app.diagram;

import B.V.*;

/** A named bundle of style objects, one slot per style class. */
public class RealizerConfiguration {
    public final String name;
    public cH nodeStyle;
    public Ja edgeStyle;
    public BD labelStyle;
    public A portStyle;
    public SF arrowStyle;
    public x bendStyle;
    public Yb groupStyle;
    public ix edgeLabelStyle;
    public S8 selectionStyle;
    public V8 decorationStyle;
    public _P viewStyle;
    public B.V.B.m segment;
    public Ym styleTable;
    public KH updater;
    public Sj decorator;
    public m modelStyle;
    public Vq defaultStyle;

    RealizerConfiguration(String name) {
        this.name = name;
    }
}
