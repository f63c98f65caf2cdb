/*
 * Holds a row as an ordered list of column objects and moves it to and from XML. The inner
 * Unmarshaller is a state machine driven by SAX-style events: each "column" element with a "name"
 * attribute starts a ColumnTypeImpl child handler, and the child it builds is appended to the same
 * list that getColumn exposes and serializeBody walks. Serialization writes one "column" element
 * per list entry, in list order. createRawValidator supplies a validator built from a schema
 * fragment that is cached across instances.
 */
package genUtils.xml.central.exchange.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import genUtils.xml.central.exchange.RowType;
import genUtils.xml.central.exchange.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallableObject;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallingContext;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallingEventHandler;
import genUtils.xml.central.exchange.impl.runtime.ValidatableObject;
import genUtils.xml.central.exchange.impl.runtime.XMLSerializable;
import genUtils.xml.central.exchange.impl.runtime.XMLSerializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <CODE>RowType</CODE>.
 */
public class RowTypeImpl implements RowType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Shared by getColumn, getColumnByName, the unmarshaller (which appends parsed children) and
     * serializeBody; list order is the XML element order.
     */
    protected ListImpl _Column = new ListImpl(new ArrayList());

    
    public List getColumn() {
        // Returns the field itself, so additions and removals made through it change what
        // serializeBody writes.
        return _Column;
    }
    
    
    /**
     * Returns the column with the given name.
     * 
     * If a child is not found, this method returns null.
     */
    public java.lang.Object getColumnByName( java.lang.String name ) {
        ColumnTypeImpl found = null;
        // Linear scan that stops at the first match, so with duplicate names the earliest column
        // wins: for columns a, b, a, asking for a returns the one at index 0. An empty list
        // returns null without entering the loop.
        for( int i=0; i<_Column.size() && found==null; i++ ) {
            // Every element is assumed to be a ColumnTypeImpl; any other object in the list makes
            // this cast throw ClassCastException.
            ColumnTypeImpl temp = (ColumnTypeImpl)_Column.get(i);
            if( temp.getName().equals(name) )
                found = temp;
        }
        return found;
    }

    
    public static final Class version = genUtils.xml.central.exchange.impl.JAXBVersion.class; 
    
    private static final Class PRIMARY_INTERFACE_CLASS() { return genUtils.xml.central.exchange.RowType.class; }

    
    /**
     * States: 0 expects a column start tag, 1 is inside that tag before its name attribute is
     * handled, 2 is where a finished column child returns control, and 3 follows a closed column
     * and either starts another or hands control back to the parent.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl
    {
        public Unmarshaller( UnmarshallingContext context ) {
            super(context,"----");
        }
        
        protected Unmarshaller( UnmarshallingContext context, int startState ) {
            this(context);
            // Lets a caller resume this handler in a chosen state instead of 0.
            state = startState;
        }
        
        public Object owner() {
            return RowTypeImpl.this;
        }
        
        public void enterElement(
            String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch( state )
            {
            case 0:
                if( ("column"==___local)&&(""==___uri) ) {
                    // Attributes are pushed so that state 1 can look up and consume the name
                    // attribute; they are popped when the column closes in state 2.
                    context.pushAttributes(__atts, true);
                    state = 1;
                    return;
                }
                break;
            case 1:
            {
                // An event that arrives before the name attribute is handled: the attribute is
                // consumed first so the column child can be created, then the same event is
                // re-sent to the context's current handler rather than handled here.
                int idx = context.getAttribute("", "name");
                if( idx>=0 ) {
                    context.consumeAttribute(idx);
                    context.getCurrentHandler().enterElement(___uri,___local,___qname,__atts);
                    return;
                }
                break;
            }
            case 3:
                if( ("column" == ___local) && ("" == ___uri) ) {
                    context.pushAttributes(__atts, true);
                    state = 1;
                    return;
                }
                // Any other element after a closed column ends this row's content, so the event
                // goes back to the parent handler.
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return;
            }
            super.enterElement(___uri,___local, ___qname, __atts);
        }
        
        public void leaveElement(
            String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch( state )
            {
            case 1:
            {
                int idx = context.getAttribute("", "name");
                if( idx>=0 ) {
                    context.consumeAttribute(idx);
                    context.getCurrentHandler().leaveElement(___uri,___local,___qname);
                    return;
                }
                break;
            }
            case 2:
                if( ("column"==___local)&&(""==___uri) ) {
                    context.popAttributes();
                    // Closing tag of a column: pop its attributes and wait for either another
                    // column or the end of the row.
                    state = 3;
                    return;
                }
                break;
            case 3:
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;
            }
            super.leaveElement(___uri,___local, ___qname);
        }
        
        public void enterAttribute(
            String ___uri, String ___local, String ___qname)
            throws SAXException {
            switch(state) {
            case 3:
                revertToParentFromEnterAttribute(___uri,___local, ___qname);
                return;
            case 1:
                if( ("name"==___local)&&(""==___uri) ) {
                    // The child handler starts on the name attribute and is told to return to
                    // state 2; the object it builds is appended at once, so list order follows
                    // document order.
                    _Column.add((ColumnTypeImpl)spawnChildFromEnterAttribute(ColumnTypeImpl.class, 2,___uri,___local, ___qname));
                    return;
                }
                break;
            }
            super.enterAttribute(___uri,___local, ___qname);
        }
        
        public void leaveAttribute(
            String ___uri, String ___local, String ___qname)
            throws SAXException {
            switch(state) {
            case 1:
            {
                int idx = context.getAttribute("", "name");
                if( idx>=0 ) {
                    context.consumeAttribute(idx);
                    context.getCurrentHandler().leaveAttribute(___uri,___local,___qname);
                    return;
                }
                break;
            }
            case 3:
                revertToParentFromLeaveAttribute(___uri,___local,___qname);
                return;
            }
            super.leaveAttribute(___uri,___local, ___qname);
        }
        
        public void handleText(
            String value)
            throws SAXException {
            try {
                switch(state) {
                case 3:
                    revertToParentFromText(value);
                    return;
                case 1:
                {
                    int idx = context.getAttribute("", "name");
                    if( idx>=0 ) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().text(value);
                        return;
                    }
                    // Text with no name attribute left still starts a column child, with the text
                    // as its first event.
                    _Column.add((ColumnTypeImpl)spawnChildFromText(ColumnTypeImpl.class, 2,value));
                    return;
                }
                }
            } catch( RuntimeException e ) {
                // Runtime failures while handling text are reported through the base class handler
                // rather than propagated directly.
                handleUnexpectedTextException(value,e);
            }
        }
    }
    
    public UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context ) {
        return new Unmarshaller(context);
    }

    public void serializeBody( XMLSerializer context )
        throws SAXException
    {
        final int len = _Column.size();
        int ____idx=0;
        while(true) {
            // Exits once every column is written; with an empty list no element is emitted.
            if(____idx==len)    break; context.startElement("","column");
            // These calls keep the serializer's order: namespace URIs, end of declarations,
            // attributes, end of attributes, then body. The index advances only in the body call,
            // so all three child calls in one pass use the same column; two columns yield two
            // column elements.
            context.childAsURIs( (JAXBObject)_Column.get(____idx), "Column" );
            context.endNamespaceDecls();
            context.childAsAttributes( (JAXBObject)_Column.get(____idx), "Column" );
            context.endAttributes();
            context.childAsBody( (JAXBObject)_Column.get(____idx++), "Column" );
            context.endElement();
        }
    }

    public void serializeAttributes( XMLSerializer context )
        throws SAXException
    {
        final int len = _Column.size();
        for( int ____idx=0; ____idx!=len; ____idx++ ) {
        }
    }
    public void serializeURIs( XMLSerializer context )
        throws SAXException
    {
        final int len = _Column.size();
        for( int ____idx=0; ____idx!=len; ____idx++ ) {
        }
    }
    
//
//
// ValidatableObject implementation
//
//
    
    private static Grammar schemaFragment;
    /**
     * Validation is tied to the RowType interface, not this implementation class.
     */
    public Class getPrimaryInterface() { return genUtils.xml.central.exchange.RowType.class; }
    public DocumentDeclaration createRawValidator() {
        // The fragment is deserialized on the first call and kept in a static field shared by all
        // instances; each call still returns a new REDocumentDeclaration over it.
        if( schemaFragment == null )
            schemaFragment = SchemaDeserializer.deserialize("");
        return new REDocumentDeclaration(schemaFragment);
    }
    
}
