/*
 * Implements a SeekMap over the bytes from dataStart to dataEnd, cut into equal blocks of format.Z
 * bytes, turning block indexes into byte offsets and microsecond times with linear formulas. The
 * constructor fixes the block count and duration. getSeekPoints finds the block for a time and,
 * when that block starts before the time, also returns the following block.
 */
package app.seek;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap.SeekPoints;

import com.google.android.material.datepicker.v_2;

import app.support.helpers.Constants;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final v_2 format;
    public final int bitrate;
    public final long dataStart;
    public final long blockCount;
    public final long durationUs;

    public ConstantBitrateSeekMap(v_2 format, int bitrate, long dataStart, long dataEnd) {
        this.format = format;
        this.bitrate = bitrate;
        this.dataStart = dataStart;
        // Integer division drops a trailing partial block; 1000 bytes with format.Z of 300 gives 3
        // blocks. format.Z must be non-zero or this throws ArithmeticException.
        this.blockCount = (dataEnd - dataStart) / (long) format.Z;
        this.durationUs = blockToTimeUs(blockCount);
    }

    public final long blockToTimeUs(long block) {
        // The product block * bitrate is computed in long before the call.
        return Constants.scaleLargeValue(block * (long) bitrate, 1_000_000L, format.Y,
                RoundingMode.DOWN);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // With format.Y 8000, bitrate 160 and timeUs 25000 this is 200,000,000 / 160,000,000,
        // which truncates to block 1, kept between 0 and blockCount - 1.
        long position = Constants.constrainValue((format.Y * timeUs) / (1_000_000L * bitrate), 0, blockCount - 1);
        long offset = dataStart + position * format.Z;
        long start = blockToTimeUs(position);
        SeekPoint first = new SeekPoint(start, offset);
        // A second point is added only when the block starts strictly before the target and is not
        // the last block.
        if (start < timeUs && position != blockCount - 1) {
            position++;
            offset = dataStart + position * format.Z;
            start = blockToTimeUs(position);
        } else {
            return new SeekPoints(first, first);
        }
        return new SeekPoints(first, new SeekPoint(start, offset));
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

}
