/*
 * Checks that GZipUtil.deflate output starts with the gzip header bytes and inflates back to the
 * same string, and that inflate throws IOException for bytes without that header.
 */
package genUtils.compressor;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

public class GZipUtilTest {

    @Test
    public void deflateThenInflateGivesTheString() throws IOException {
        String text = "genUtils genUtils genUtils 12345";
        byte[] gz = GZipUtil.deflate(text);
        assertEquals(0x1f, gz[0] & 0xFF); // gzip magic number
        // & 0xFF gives the byte as 0..255; without it, 0x8b would read as -117 and never match.
        assertEquals(0x8b, gz[1] & 0xFF);
        assertEquals(text, GZipUtil.inflate(gz));
    }

    @Test(expected = IOException.class)
    public void inflateRefusesBytesThatAreNotGzip() throws IOException {
        GZipUtil.inflate("not gzip".getBytes());
    }
}
