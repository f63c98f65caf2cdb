/*
 * Parses an XML document with a dataschema root element into the generated content tree, then
 * answers lookups over its tables. The constructor builds one Unmarshaller from the generated
 * package. Each process overload takes a string, file or byte stream. It feeds that input through
 * a namespace-aware SAX parser with external entities turned off and keeps the result in dsType.
 * getTableList and getTableByName read that last result, so a process call must succeed before
 * either is used.
 */
package genUtils.xml;

import genUtils.xml.central.exchange.DataschemaType;
import genUtils.xml.central.exchange.TableType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ExchangeXMLReader {
    private Logger log;
    private Unmarshaller unMarsh;
    /**
     * Result of the most recent process call; null before the first call and after a failed one.
     */
    private DataschemaType dsType = null;
    
    public ExchangeXMLReader()
    {
        try
        {
            log = Logger.getLogger(this.getClass());
            
            // Must name the package that holds the generated classes and ObjectFactory.
            JAXBContext jc = JAXBContext.newInstance( "genUtils.xml.central.exchange" );
            unMarsh = jc.createUnmarshaller();
            unMarsh.setValidating(false);
        }
        catch (JAXBException jaxbEx)
        {
            // The error is only logged, not rethrown, so construction does not fail on it.
            log.error(jaxbEx.getMessage());
        }
    }
    
    // Wraps the input in a source whose parser does not resolve external entities
    private SAXSource secureSource(InputSource inSource) throws ExchangeXMLReaderException
    {
        try
        {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // Namespace awareness is on because the generated root tag table is keyed by namespace
            // URI and local name.
            spf.setNamespaceAware(true);
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return new SAXSource(spf.newSAXParser().getXMLReader(), inSource);
        }
        catch (ParserConfigurationException pcEx)
        {
            log.error(pcEx.getMessage());
            throw new ExchangeXMLReaderException("Error creating XML parser");
        }
        catch (SAXException saxEx)
        {
            log.error(saxEx.getMessage());
            throw new ExchangeXMLReaderException("Error creating XML parser");
        }
    }
    
    public void process(String xmlString) throws ExchangeXMLReaderException
    {
        // Cleared first so a failed parse leaves no earlier result behind.
        dsType = null;
        
        // The text is handed over as characters, so any encoding named in its XML declaration does
        // not change how it is read.
        StringReader strReader = new StringReader(xmlString);
        InputSource inSource = new InputSource(strReader);
        
        try
        {
            // The cast holds because ObjectFactory maps the dataschema root tag to Dataschema,
            // which extends DataschemaType.
            dsType = (DataschemaType) unMarsh.unmarshal(secureSource(inSource));
        }
        catch (JAXBException jaxbEx)
        {
            log.error(jaxbEx.getMessage());
            throw new ExchangeXMLReaderException("Error Unmarshalling XML String");
        }
    }

    public void process(File f) throws ExchangeXMLReaderException
    {
        // The stream is closed once parsing ends or fails. A missing file raises
        // FileNotFoundException, an IOException, which becomes an ExchangeXMLReaderException.
        try (FileInputStream inStream = new FileInputStream(f))
        {
            process(inStream);
        }
        catch (IOException ioEx)
        {
            log.error(ioEx.getMessage());
            throw new ExchangeXMLReaderException("Error trying to get FileInputStream from given File");
        }
    }
    
    /**
     * The caller keeps ownership of inStream; it is not closed here.
     */
    public void process(InputStream inStream) throws ExchangeXMLReaderException
    {
        dsType = null;
        
        try
        {
            dsType = (DataschemaType) unMarsh.unmarshal(secureSource(new InputSource(inStream)));
        }
        catch (JAXBException jaxbEx)
        {
            log.error(jaxbEx.getMessage());
            throw new ExchangeXMLReaderException("Error Unmarshalling given InputStream");
        }
    }
    
    public List getTableList()
    {
        // Hands out the live list, so changes the caller makes alter the stored tree.
        return dsType.getTable();
    }
    
    public TableType getTableByName(String tableName)
    {
        TableType searchedTbl = null;
        List lst = dsType.getTable(); 
        // The loop stops at the first match. For tables a, b, a and the name a, the first a is
        // returned; with no match the result is null.
        for (int i = 0; i < lst.size() && searchedTbl == null; i++)
        {
            TableType tbl = (TableType) lst.get(i);
            if (tbl.getName().equals(tableName))
                searchedTbl = tbl;
        }
        
        return searchedTbl;
    }
}
