/*
 * A colour as the engine writes it: red, green, blue and alpha as floats from 0 to 1
 * ({"r":1,"g":0.5,"b":0,"a":1}). convert() gives the Android ARGB int.
 */
package com.pridalio.android.gamebase.plugin.communicator;

import android.graphics.Color;

public class FloatColor {
    public float r;
    public float g;
    public float b;
    public float a;

    public int convert() {
        return Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
    }
}
