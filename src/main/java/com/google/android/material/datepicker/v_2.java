package com.google.android.material.datepicker;

/** Media3's package-private WavFormat, the two fields ConstantBitrateSeekMap reads: Y = frameRateHz, Z = blockSize. */
public final class v_2 {

    public int Y;
    public int Z;
}
