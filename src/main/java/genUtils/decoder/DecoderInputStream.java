package genUtils.decoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.impl.dv.util.Base64;

/**
 * Classe che si propone come stream B64 input decoder.
 * La classe ha il compito di leggere dal relativo stream in input
 * quindi decodificare in base64 la stringa letta e passare al consumer.
 * La decodifica viene effettuata a partire da un Byte array.
 * Si appoggia al decoder di Xerces per effettuare la De-codifica.
 */
public class DecoderInputStream extends BufferedInputStream {

    //-------------------  ATTRIBUTES  -------------------------
    private int available;    //quantità di caratteri disponibili
    //-----------------------------------------------------------

    /**
     * Costruore standard con InputStream
     * @param inp InputStram da decodificare
     * @exception IOException In caso di errore di I/O
     */
    public DecoderInputStream(InputStream inp) throws IOException {
        super(inp);
        // The whole input is read to end of stream here, so the constructor blocks until inp ends
        // and keeps the full encoded text in memory.
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        byte[] tmp = new byte[8192];
        int len = -1;
        while((len=inp.read(tmp))!=-1) {
            encoded.write(tmp,0,len);
        }
        //--------- Decodifica dal Byte[] --------------------------
        this.buf = Base64.decode(new String(encoded.toByteArray()));
        // available counts decoded bytes not yet returned, and buf.length - available is the next
        // position. Example: 12 Base64 chars decode to 9 bytes; after reading 4, available is 5
        // and the next byte is buf[4].
        this.available = this.buf.length;
    }

    /**
     * Costruore standard con InputStram e parametro di allocazione
     * @param inp InputStram da decodificare
     * @param size Dimensione del buffer
     */
    public DecoderInputStream(InputStream inp, int size) {
        // This constructor decodes nothing and leaves available at 0, so every read below returns
        // -1 at once.
        super(inp,size);
    }
    /**
     * Legge i caratteri disponibili
     */
    public int read(byte[] b) throws IOException {
      if(available<=0)
        return -1;
      int start = buf.length-available;
      int i = 0;
      // Copies into b from index 0, stopping at whichever runs out first, b or the remaining
      // bytes.
      for(;i<available && i<b.length;i++) {
        b[i] = buf[start+i];
      }
      available -= i;
      return i;
    }

    /**
     * Legge al più len caratteri disponibili a partire da off
     */
    public int read(byte[] b, int off, int len) throws IOException {
      if(available<=0)
        return -1;
      int i = Math.min(available,len);
      System.arraycopy(buf,buf.length-available,b,off,i);
      available -= i;
      return i;
    }

    /**
     * Legge il byte disponibile
     */
    public int read() throws IOException {
      if(available<=0)
        return -1;
      // The mask maps the byte to 0..255, so 0xFF returns 255 and not -1, which would look like
      // end of stream.
      int res = buf[buf.length-available] & 0xFF;
      available--;
      return res;
    }


    /**
     * Stima la quantità di byte in lettura
     * @return Numero di byte che possono essere letti
     */
    public int available()
        throws IOException {
        return available;
    }
    
}
