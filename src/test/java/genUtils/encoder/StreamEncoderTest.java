/*
 * Tests StreamEncoder writing Base64 to a Writer: the output after close, flush encoding only
 * bytes not yet encoded, and the static encode copying a pipe that another thread fills.
 */
package genUtils.encoder;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class StreamEncoderTest {

    @Test
    public void closeWritesBase64OnTheWriter() throws IOException {
        StringWriter out = new StringWriter();
        StreamEncoder enc = new StreamEncoder(out);
        enc.write("Man".getBytes());
        enc.write('!');
        enc.close();
        // Four bytes are one full three-byte group, giving 4 characters, plus one leftover byte,
        // which takes two '=' pads, for 8 characters.
        assertEquals("TWFuIQ==", out.toString());
    }

    @Test
    public void eachFlushEncodesOnlyTheNewBytes() throws IOException {
        StringWriter out = new StringWriter();
        StreamEncoder enc = new StreamEncoder(out);
        enc.write("abc".getBytes());
        enc.flush();
        // The second flush has no new bytes and must write nothing. "abc" and "def" are three
        // bytes each, so no padding appears and the result equals encoding all six bytes at once.
        enc.flush();
        enc.write("def".getBytes());
        enc.close();
        assertEquals("YWJjZGVm", out.toString());
    }

    @Test
    public void encodeCopiesWhatTheProducerWritesIntoThePipe() throws Exception {
        // The latch holds the producer back until encode connects a reading side to the pipe,
        // because writing to an unconnected PipedOutputStream throws IOException.
        final CountDownLatch connected = new CountDownLatch(1);
        final PipedOutputStream pipe = new PipedOutputStream() {
            public synchronized void connect(PipedInputStream snk) throws IOException {
                super.connect(snk);
                connected.countDown();
            }
        };
        Thread producer = new Thread() {
            public void run() {
                try {
                    connected.await();
                    pipe.write("from the producer".getBytes());
                    // Closing gives the reading side end of stream, so encode can reach the end of
                    // its input.
                    pipe.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        producer.start();
        StringWriter out = new StringWriter();
        StreamEncoder.encode(pipe, out);
        producer.join();
        // The text arrives unchanged, not as Base64.
        assertEquals("from the producer", out.toString());
    }
}
