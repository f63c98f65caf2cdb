/*
 * Tests DecoderInputStream, which reads Base64 text from an underlying stream and returns the
 * decoded bytes. It covers single and array reads, available(), -1 at end of stream, and an offset
 * read whose text is split over two streams.
 */
package genUtils.decoder;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;

import org.junit.Test;

public class DecoderInputStreamTest {

    @Test
    public void givesTheDecodedBytesThenEnd() throws IOException {
        DecoderInputStream in = new DecoderInputStream(
            new ByteArrayInputStream("TWFuIQ==".getBytes()));
        // Eight characters, two of them '=' pads, decode to four bytes, and available() already
        // reports those four before any read.
        assertEquals(4, in.available());
        assertEquals('M', in.read());
        byte[] b = new byte[8];
        assertEquals(3, in.read(b));
        assertEquals("an!", new String(b, 0, 3));
        assertEquals(0, in.available());
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(b));
    }

    @Test
    public void decodesTheWholeSourceIntoAnArrayOffset() throws IOException {
        // available() of a sequence counts only its first part
        DecoderInputStream in = new DecoderInputStream(new SequenceInputStream(
            new ByteArrayInputStream("TWFu".getBytes()), new ByteArrayInputStream("IQ==".getBytes())));
        byte[] b = new byte[8];
        // Returning 4 means the read did not stop after "TWFu", which yields only the 3 bytes of
        // "Man".
        assertEquals(4, in.read(b, 2, 6));
        assertEquals("Man!", new String(b, 2, 4));
        assertEquals(-1, in.read(b, 0, 8));
    }
}
