package genUtils.encoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Writer;

import org.apache.xerces.impl.dv.util.Base64;

/**
 * Classe che funge da custom stream B64 encoder.
 * La classe è un subclass di ByteArrayOutputStream
 * ed ha il compito di accumulare i byte scritti su di essa
 * e quindi codificare in base64 il suo byte array.
 * La codifica viene effettuata a partire da un Byte array.
 * Si appoggia all'encoder di Xerces per effettuare la Codifica.
 */
public class StreamEncoder extends ByteArrayOutputStream {

    //-------------------  ATTRIBUTES  ----------------------
    private  Writer wrt;
    private  boolean  flushed = false;
    //-------------------------------------------------------
    
    /**
     * Costruore standard
     * @param wrtIn Writer del contenuto codificato
     */
    public StreamEncoder(Writer wrtIn) {
        super();
        this.wrt = wrtIn;
    }

    /**
     * Override dela write (messa per chiarezza
     * qui non cambia alcuna cosa)
     * @param c Byte da scrivere
     */
    public void write(final int c) {
        super.write(c);
    }
    
    /**
     * Override della close. Ha l'effetto anche di
     * eseguire la codifica ( dei byte non ancora codificati)
     * e quindi chiude il writer 
     */
    public void close() throws IOException {
        // Encodes pending bytes, or writes once even when nothing was ever written, so closing an
        // unused encoder still calls the writer.
        if(!flushed || size()>0)
            this.flush();
        this.wrt.close();
        super.close();
        flushed = false;
    }
    
    /**
     * Override della flush. Ha l'effetto di eseguire la codifica 
     * dei byte scritti dall'ultima flush e scriverla sul writer
     */
    public void flush() throws IOException {
        super.flush();
        // Only bytes written since the last flush are encoded, and reset empties the buffer. Each
        // flushed block is padded on its own: two flushes of byte 0x01 give "AQ==AQ==", not one
        // two-byte encoding.
        wrt.write(Base64.encode(toByteArray()));
        reset();
        wrt.flush();
        flushed = true;
    }

   /**
    * Static Helper per la codifica
    */
    public static void encode(PipedOutputStream ous,Writer wrt)
        throws IOException {
            StringBuffer strBuff = new StringBuffer();
            // Reads until the writing side of ous is closed, so the writer must run on another
            // thread. The bytes are written as text as they are, without Base64 encoding.
            PipedInputStream pis = new PipedInputStream(ous);
            byte[] b = new byte[512];
            int length = -1;
            while((length=pis.read(b))!=-1) {   
                strBuff.append(new String(b, 0, length));
            }
            wrt.write(strBuff.toString());
            wrt.flush();
    }

}
