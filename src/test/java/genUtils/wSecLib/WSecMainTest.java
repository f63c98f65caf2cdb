/*
 * Tests WSecMain's stream methods. hEncrypt/hDecrypt with 16- and 32-byte keys and
 * sEncrypt/sDecrypt with an 8-byte key must each give output unlike the input and decrypt back to
 * the same bytes. getHash, without and with a key, must give the expected SHA-1 and HMAC-SHA1
 * digests.
 */
package genUtils.wSecLib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

public class WSecMainTest {

    /**
     * 32 bytes long; each round trip must restore all of them, not only the first 8.
     */
    private static final byte[] PLAIN = "a message of more than one block".getBytes();

    private static String hex(byte[] b) {
        // BigInteger(1, b) reads the bytes as a positive number, and %040x pads to 40 hex digits,
        // the length of a 20-byte digest, so leading zero bytes are kept.
        return String.format("%040x", new BigInteger(1, b));
    }

    @Test
    public void tripleDesRoundTripWithShortAndLongKeys() throws Exception {
        // 16 of the 24 bytes, then 32 bytes
        String[] keys = { "0123456789abcdef", "0123456789abcdef0123456789abcdef" };
        for (int i = 0; i < keys.length; i++) {
            byte[] key = keys[i].getBytes();
            ByteArrayOutputStream enc = new ByteArrayOutputStream();
            WSecMain.hEncrypt(new ByteArrayInputStream(PLAIN), enc, key);
            // Ciphertext equal to the plaintext would mean nothing was encrypted.
            assertFalse(Arrays.equals(PLAIN, enc.toByteArray()));
            ByteArrayOutputStream dec = new ByteArrayOutputStream();
            WSecMain.hDecrypt(new ByteArrayInputStream(enc.toByteArray()), dec, key);
            assertArrayEquals(PLAIN, dec.toByteArray());
        }
    }

    @Test
    public void desRoundTrip() throws Exception {
        // An 8-byte key, half the length of the shortest key given to the other pair.
        byte[] key = "8bytekey".getBytes();
        ByteArrayOutputStream enc = new ByteArrayOutputStream();
        WSecMain.sEncrypt(new ByteArrayInputStream(PLAIN), enc, key);
        assertFalse(Arrays.equals(PLAIN, enc.toByteArray()));
        ByteArrayOutputStream dec = new ByteArrayOutputStream();
        WSecMain.sDecrypt(new ByteArrayInputStream(enc.toByteArray()), dec, key);
        assertArrayEquals(PLAIN, dec.toByteArray());
    }

    @Test
    public void hashesMatchPublishedVectors() throws Exception {
        ByteArrayOutputStream sha1 = new ByteArrayOutputStream();
        WSecMain.getHash(new ByteArrayInputStream("abc".getBytes()), sha1);
        // The expected value is the standard SHA-1 digest of "abc".
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(sha1.toByteArray()));

        // RFC 2202, HMAC-SHA1 test case 1
        byte[] key = new byte[20];
        Arrays.fill(key, (byte) 0x0b);
        ByteArrayOutputStream hmac = new ByteArrayOutputStream();
        WSecMain.getHash(new ByteArrayInputStream("Hi There".getBytes()), hmac, key);
        assertEquals("b617318655057264e28bc0b6fb378c8ef146be00", hex(hmac.toByteArray()));
    }
}
