/*
 * Output stream that keeps no bytes and only adds the number written to the public count field.
 */
package proto.encode;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    public CountingOutputStream() {
    }

    @Override
    public final void write(int i) {
        count++;
    }

    @Override
    public final void write(byte[] bArr) {
        count += bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // Offset and length must stay inside the array; the last test catches int overflow of i +
        // i2, such as 1 + Integer.MAX_VALUE.
        if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += (long) i2;
    }
}
