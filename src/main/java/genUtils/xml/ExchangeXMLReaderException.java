/*
 * Checked exception that ExchangeXMLReader throws when parser creation, file opening or
 * unmarshalling fails, with a message and optional cause.
 */
package genUtils.xml;

public class ExchangeXMLReaderException extends Exception {
    public ExchangeXMLReaderException()
    {
        super();
    }

    public ExchangeXMLReaderException(String msg)
    {
        super(msg);
    }

    public ExchangeXMLReaderException(String msg, Throwable thr)
    {
        super(msg, thr);
    }

    public ExchangeXMLReaderException(Throwable thr)
    {
        super(thr);
    }
}
