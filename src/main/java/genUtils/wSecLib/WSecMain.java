/*
 * Streams data through symmetric ciphers or digests with static, stateless methods. hEncrypt,
 * hDecrypt, sEncrypt and sDecrypt each read the input in 8192-byte chunks and push every chunk
 * through a CipherOutputStream wrapped around the caller's stream, using a DESede or DES key built
 * from the caller's secret bytes. The two getHash overloads fold the input into an HMAC-SHA1 or
 * plain SHA-1 digest and write the result in one call. Each call builds its own key, cipher and
 * buffer, and none closes the input stream.
 */
package genUtils.wSecLib;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class WSecMain {

    final static byte[] salt = {
        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
    };
    final static int count = 20;

    /**
     * Encrypt usign 3des
     */
    public static void hEncrypt(
        InputStream in,OutputStream out,byte[] secret) throws Exception {

        DESedeKeySpec tdesKeySpec = null;
        SecretKeyFactory tdesKeyFac = null;
        SecretKey tdesKey = null;
        Cipher tdesCipher = null;
        // The buffer only sets the chunk size; input of any length is streamed through.
        byte[] buff = new byte[8192];
        CipherOutputStream cop = null;
        
        //------------------------------------------------------------------
        //                     3DES Management
        //------------------------------------------------------------------
        byte[] tmp = new byte[24];
        // Pads or truncates the secret to the 24 bytes DESedeKeySpec needs: a 16-byte secret fills
        // tmp[0..15] and leaves tmp[16..23] zero, while bytes past the 24th are ignored.
        System.arraycopy(secret,0,tmp,0,Math.min(secret.length,tmp.length));
        tdesKeySpec = new DESedeKeySpec(tmp);
        tdesKeyFac = SecretKeyFactory.getInstance("DESede");
        tdesKey = tdesKeyFac.generateSecret(tdesKeySpec);
        // No mode or padding is named, so the provider's default transformation is used, and
        // hDecrypt must run with the same default to read this output back.
        tdesCipher = Cipher.getInstance("DESede");
        tdesCipher.init(Cipher.ENCRYPT_MODE,tdesKey);
        cop = new CipherOutputStream(out,tdesCipher);
        int len = -1;
        //------- Loop di lettura -----
        while((len=in.read(buff))!=-1) {
            // The cipher may hold back a partial 8-byte block, so fewer bytes can reach out than
            // were written here.
            cop.write(buff,0,len);
        }
        // Closing runs the cipher's final step, which emits the last padded block, and also closes
        // out; without it the tail of the data would be lost.
        cop.close();
        //-----------------------------------------------------------------
    }
    /**
     * Decrypt using 3des
     */
    public static void hDecrypt(
        InputStream in,OutputStream out,byte[] secret) throws Exception {

        DESedeKeySpec tdesKeySpec = null;
        SecretKeyFactory tdesKeyFac = null;
        SecretKey tdesKey = null;
        Cipher tdesCipher = null;
        byte[] buff = new byte[8192];
        CipherOutputStream cop = null;
        
        //------------------------------------------------------------------
        //                     3DES Management
        //------------------------------------------------------------------        
        byte[] tmp = new byte[24];
        // The same padding as in hEncrypt, so passing the same secret array rebuilds the same key.
        System.arraycopy(secret,0,tmp,0,Math.min(secret.length,tmp.length));        
        tdesKeySpec = new DESedeKeySpec(tmp);
        tdesKeyFac = SecretKeyFactory.getInstance("DESede");
        tdesKey = tdesKeyFac.generateSecret(tdesKeySpec);
        tdesCipher = Cipher.getInstance("DESede");
        tdesCipher.init(Cipher.DECRYPT_MODE,tdesKey);
        cop = new CipherOutputStream(out,tdesCipher);
        int len = -1;
        while((len=in.read(buff))!=-1) {
            cop.write(buff,0,len);
        }
        cop.close();
        //-----------------------------------------------------------------
    }

    /**
     * Encrypt using Des
     */
    public static void sEncrypt(
        InputStream in,OutputStream out,byte[] secret) throws Exception {

        DESKeySpec desKeySpec = null;
        SecretKeyFactory desKeyFac = null;
        SecretKey desKey = null;
        Cipher desCipher = null;
        byte[] buff = new byte[8192];
        CipherOutputStream cop = null;
        
        //------------------------------------------------------------------
        //                     DES Management
        //------------------------------------------------------------------                
        desKeySpec = new DESKeySpec(secret);
        // Unlike the DESede methods, the secret is not padded: DESKeySpec takes its first 8 bytes
        // and throws InvalidKeyException when fewer than 8 are given.
        desKeyFac = SecretKeyFactory.getInstance("DES");
        desKey = desKeyFac.generateSecret(desKeySpec);
        desCipher = Cipher.getInstance("DES");
        desCipher.init(Cipher.ENCRYPT_MODE,desKey);
        cop = new CipherOutputStream(out,desCipher);
        int len = -1;
        while((len=in.read(buff))!=-1) {
            cop.write(buff,0,len);
        }
        cop.close();
        //-------------------------------------------------------------------
    }

    /**
     * Decrypt using Des
     */
    public static void sDecrypt(
        InputStream in,OutputStream out,byte[] secret) throws Exception {

        DESKeySpec desKeySpec = null;
        SecretKeyFactory desKeyFac = null;
        SecretKey desKey = null;
        Cipher desCipher = null;
        byte[] buff = new byte[8192];
        CipherOutputStream cop = null;
        
        //------------------------------------------------------------------
        //                     DES Management
        //------------------------------------------------------------------
        desKeySpec = new DESKeySpec(secret);
        desKeyFac = SecretKeyFactory.getInstance("DES");
        desKey = desKeyFac.generateSecret(desKeySpec);
        desCipher = Cipher.getInstance("DES");
        desCipher.init(Cipher.DECRYPT_MODE,desKey);
        // Closing below finishes decryption and closes out, as in hDecrypt.
        cop = new CipherOutputStream(out,desCipher);
        int len = -1;
        while((len=in.read(buff))!=-1) {
            cop.write(buff,0,len);
        }
        cop.close();
        //--------------------------------------------------------------------
    }


    /**
     * Create message digest using secret key
     */
    public static void getHash(
        InputStream in,OutputStream out,byte[] secret) throws Exception {

        byte[] buffer = new byte[8192];
        // HMAC-SHA1 accepts a key of any non-zero length, and the secret is used as is, with no
        // padding.
        SecretKey sha1Key = new SecretKeySpec(secret,"HmacSHA1");
        Mac m = Mac.getInstance("HmacSHA1");
        m.init(sha1Key);
        int length=-1;
        while((length=in.read(buffer))!=-1) {
            m.update(buffer,0,length);
        }
        // doFinal returns the 20-byte tag and resets the Mac; out is written to but not closed.
        out.write(m.doFinal());
    }

    public static void getHash(InputStream is, OutputStream os) throws Exception {
        // Unkeyed, so equal inputs always yield the same 20-byte digest, unlike the overload that
        // takes a secret.
        MessageDigest md = MessageDigest.getInstance("SHA1");
        int len;
        byte[] buffer = new byte[8192];
        while ((len = is.read(buffer)) != -1) {
            md.update(buffer, 0, len);
        }
        os.write(md.digest());
    }
}
