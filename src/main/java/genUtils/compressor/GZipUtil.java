package genUtils.compressor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Classe che contiene metodi statici utilizzabili come helper per la
 * compressione e la decompressione di stringhe con gzip.
 * I metodi non usano tecniche di Decoding con B-64.
 */
public class GZipUtil {
     
     
    // ------------------------------------------------------------------
    //                         CONSTRUCTOR(s) 
    // ------------------------------------------------------------------   
         
    /**
     * Costruttore standard (vuoto)
     */
    public GZipUtil() {
        super();
    }
     
    // ------------------------------------------------------------------
    //                        METHOD(s)
    // ------------------------------------------------------------------
     
     
    /**
     * Metodo per comprimere una stringa
     * @param src Stringa da comprimere
     * @return Byte array che contiene la stringa compressa
     * @throws IOException se si verificano problemi di accesso 
     *                     ai contenuti compressi
     */
    public static byte[] deflate(String src) throws IOException {
        //---------- Byte array -----------
        byte[] strBytes = src.getBytes();
        //------ OutputStream Buffer ------
        ByteArrayOutputStream bOS = new ByteArrayOutputStream();
        //------ OutputStream GZip --------
        GZIPOutputStream gOS = new GZIPOutputStream(bOS);
        //------ Scrive i byte compressi --
        gOS.write(strBytes);
        //------ Flush & Close ------------
        gOS.flush();
        // Closing writes the gzip trailer, so bOS must be read only after close; an earlier read
        // gives a truncated stream that inflate rejects. An empty string still yields a full
        // header and trailer.
        gOS.close();
        //------ Restituisce il Byte[] ----    
        return bOS.toByteArray();
    }
     
    /**
     * Metodo che esegue la de-compressione dal byte array
     * restituendo la stringa ottenuta.
     * @param src Bytes dai quali ottenere la stringa.
     * @return Stringa de-compressa
     * @throws IOException se si verificano problemi di accesso 
     *                     ai contenuti compressi
     */
    public static String inflate(byte[] src) throws IOException {
        //------ InputStream Buffer -------
        ByteArrayInputStream bIS = new ByteArrayInputStream(src);
        //------ InputStream GZip ---------
        GZIPInputStream gIS = new GZIPInputStream(bIS);
        //------ Buffer dei byte decompressi (convertiti tutti insieme alla fine)
        ByteArrayOutputStream wrt = new ByteArrayOutputStream();
        //------ Buffer per lettura -------
        byte[] temp = new byte[1024];
        //------ Lunghezza letta ----------
        int length = -1;
        //------ Legge dall'oggetto gzip --
        while ((length = gIS.read(temp)) != -1) {
            // Only the first length bytes of temp are valid; the rest can still hold bytes from an
            // earlier read.
            wrt.write(temp, 0, length);    
        }
        // Bytes are turned into text only after the whole stream is read, so a multi-byte
        // character split across two 1024-byte reads stays whole. Both this and deflate use the
        // platform default charset, so both ends must share it.
        gIS.close();
        //------ Ritorna la stringa -------
        return new String(wrt.toByteArray());
    }   
}
