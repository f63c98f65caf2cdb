/*
 * Holds one column as a name attribute plus text content, and converts it both ways between XML
 * and the fields. Serialization writes the name as an attribute only when it is set, and writes
 * the text as the body. Unmarshalling runs through the inner Unmarshaller, a state machine whose
 * state field tracks progress. State 0 is the start, states 1 and 2 bracket reading the name
 * attribute, 3 waits for the text, and 4 is done and hands further events back to the parent
 * handler.
 */
package genUtils.xml.central.exchange.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import genUtils.xml.central.exchange.ColumnType;
import genUtils.xml.central.exchange.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallableObject;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallingContext;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallingEventHandler;
import genUtils.xml.central.exchange.impl.runtime.Util;
import genUtils.xml.central.exchange.impl.runtime.ValidatableObject;
import genUtils.xml.central.exchange.impl.runtime.XMLSerializable;
import genUtils.xml.central.exchange.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColumnTypeImpl
    implements ColumnType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Text content of the column element; set by eatText2 and written by serializeBody.
     */
    protected String _Value;
    /**
     * Value of the name attribute; null when the attribute is absent, which makes
     * serializeAttributes skip it.
     */
    protected String _Name;
    /**
     * Shared by all instances and built lazily by createRawValidator on first use.
     */
    private static Grammar schemaFragment;
    public final static Class version = JAXBVersion.class;

    static private Class PRIMARY_INTERFACE_CLASS() {
        return ColumnType.class;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ColumnTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        try {
            // A conversion failure goes to the helper, together with the property name Value,
            // instead of propagating.
            context.text(_Value, "Value");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // An unset name produces no attribute at all rather than an empty one.
        if (_Name != null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * The name attribute is in the empty namespace, so no URI needs declaring.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ColumnType.class;
    }

    public DocumentDeclaration createRawValidator() {
        // Later calls reuse the cached grammar and only wrap it in a new declaration.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        /**
         * Lets a caller start the machine at a state other than 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing instance, which this handler fills in.
         */
        public Object owner() {
            return ColumnTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The loop re-runs the switch whenever a case changes state and continues, so one
            // event can pass through several states before it is handled.
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            // In state 0 the name is looked up among the current element's
                            // attributes. It is consumed and stored if present, and the machine
                            // moves to 3 either way before the event is dispatched again.
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        }
                    case  4 :
                        // In state 4 the column is complete, so the event belongs to the enclosing
                        // element and is passed back up.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                // States 1, 2 and 3 have no case here, so the event goes to the base handler.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Stores the attribute text as the name; a conversion error goes to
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
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        }
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared by reference, so the strings passed in are expected
                        // to be interned. Only the name attribute in the empty namespace leads to
                        // state 1; any other attribute moves the machine to 3 and is dispatched
                        // again.
                        if (("name"  == ___local)&&(""  == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        }
                    case  2 :
                        // Closing the name attribute after its text moves to 3; any other
                        // attribute falls to the base handler.
                        if (("name"  == ___local)&&(""  == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                // Trace for name c1 and text x: enterAttribute sets state 1, this text stores c1
                // and sets 2, leaveAttribute sets 3, then the text x is stored as the value and
                // the state becomes 4.
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int idx = context.getAttribute("", "name");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                } else {
                                    state = 3;
                                    continue;
                                }
                            }
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return;
                        case  3 :
                            eatText2(value);
                            state = 4;
                            return;
                        case  4 :
                            revertToParentFromText(value);
                            return;
                    }
                    // In state 2, or any state without a case, the text leaves the loop and is
                    // ignored.
                    break;
                }
            } catch (RuntimeException e) {
                // A runtime failure during text handling goes to the base handler's
                // unexpected-text path along with the text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the element's text as the value; reached from state 3.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Value = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
