/*
 * Holds a table's optional name and its list of row objects, and converts them to and from XML in
 * a JAXB-style binding. Serialization is split into three passes that the serializer calls in
 * turn: serializeURIs, serializeAttributes and serializeBody. The body pass writes each row as a
 * "row" element and runs all three passes on that row object. Unmarshalling goes through the inner
 * Unmarshaller, a state machine driven by SAX-style events. It reads the name attribute, starts a
 * RowTypeImpl child inside each "row" element, and hands control back to the parent when anything
 * else arrives.
 */
package genUtils.xml.central.exchange.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import genUtils.xml.central.exchange.TableType;
import genUtils.xml.central.exchange.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallableObject;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallingContext;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallingEventHandler;
import genUtils.xml.central.exchange.impl.runtime.Util;
import genUtils.xml.central.exchange.impl.runtime.ValidatableObject;
import genUtils.xml.central.exchange.impl.runtime.XMLSerializable;
import genUtils.xml.central.exchange.impl.runtime.XMLSerializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableTypeImpl implements TableType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null when no name attribute was read or set, and serializeAttributes then writes no
     * attribute.
     */
    protected String _Name;
    /**
     * Unmarshalling adds RowTypeImpl objects here, and serializeBody casts every element to
     * JAXBObject. Anything else added through getRow makes serialization throw ClassCastException.
     */
    protected ListImpl _Row = new ListImpl(new ArrayList());
    public final static Class version = (JAXBVersion.class);

    public String getName()
    {
        return _Name;
    }

    public void setName(String value)
    {
        _Name = value;
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it are exactly
     * what serializeBody later writes.
     */
    public List getRow()
    {
        return _Row;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new TableTypeImpl.Unmarshaller(context);
    }

    /**
     * Each row goes through the serializer in a fixed order: start element, namespace
     * declarations, end of declarations, attributes, end of attributes, body, end element.
     * Reordering these calls breaks the serializer's expectations. With two rows, two "row"
     * elements are written in list order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _Row.size();
        while (idx!= len) {
            context.startElement("", "row");
            context.childAsURIs(((JAXBObject) _Row.get(idx)), "Row");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Row.get(idx)), "Row");
            context.endAttributes();
            // The index is advanced only on this last get. That way the URI, attribute and body
            // passes all receive the same row.
            context.childAsBody(((JAXBObject) _Row.get(idx++)), "Row");
            context.endElement();
        }
    }

    /**
     * A failure converting the name to text is passed to Util.handlePrintConversionException
     * instead of escaping from this method.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _Row.size();
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        while (idx!= len) {
            idx += 1;
        }
    }

    /**
     * The table declares no namespace URIs of its own. Each row's URIs are emitted per row element
     * inside serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _Row.size();
        while (idx!= len) {
            idx += 1;
        }
    }

    public Class getPrimaryInterface()
    {
        return (TableType.class);
    }

    /**
     * Builds the grammar once into the shared static field on first use. Every call then wraps
     * that grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator()
    {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (TableType.class);
    }

    /**
     * Shared by all instances, so the grammar is built once per class, not once per object.
     */
    private static Grammar schemaFragment;

    /**
     * States are: 0 expecting the name attribute; 1 inside it, awaiting its text; 2 after its
     * text; 3 name done; 4 inside a row, awaiting column; 5 row content done, awaiting the row
     * end; 6 between rows or finished.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a handler resume at a given state instead of starting at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * The enclosing object is the one this handler fills.
         */
        public Object owner() {
            return TableTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // consume the optional "name" attribute before the content
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        if (("row" == ___local)&&("" == ___uri)) {
                            // Saves the row element's attributes for the row's own handler.
                            // leaveElement pops them in state 5.
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    case  4 :
                        if (("column" == ___local)&&("" == ___uri)) {
                            // The row handler takes over from the column element and its object is
                            // added to _Row. The value 5 is the state this handler resumes in once
                            // the child hands control back. Any other element inside a row falls
                            // through to the base-class handling.
                            _Row.add(((RowTypeImpl) spawnChildFromEnterElement(RowTypeImpl.class, 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break outer;
                    case  6 :
                        if (("row" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        // Any element other than another row ends the table, and the same event is
                        // re-dispatched to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break outer;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the raw string with no conversion. Any exception goes to
         * handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Name = value;
            } catch (Exception e) {
                 handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // Repeating the attribute pickup here covers an element with no content. For
                    // example, with <table name="a"/>, this end event eats the name, then moves
                    // through 3 to 6 and reverts to the parent.
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        state = 6;
                        continue outer;
                    // The end of a row restores the attributes pushed at its start. It then
                    // returns to state 6 so another row may follow.
                    case  5 :
                        if (("row" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break outer;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break outer;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    // Moving to state 1 makes the attribute's value arrive through handleText. Any
                    // other attribute skips the name and continues in later states.
                    case  0 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        state = 6;
                        continue outer;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break outer;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    // The end of the name attribute completes it, and the content may start.
                    case  2 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break outer;
                    case  3 :
                        state = 6;
                        continue outer;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break outer;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * In state 1 the text is taken as the name's value. In state 6 it is passed to the parent.
         * A RuntimeException from any state is reported through handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            int attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue outer;
                            }
                            state = 3;
                            continue outer;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            state = 6;
                            continue outer;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break outer;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
