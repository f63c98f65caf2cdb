/*
 * Wraps the content that DataschemaTypeImpl reads and writes in a dataschema element with no
 * namespace. serializeBody writes the start tag, the supertype's namespace declarations,
 * attributes and body, then the end tag. The inner Unmarshaller is a state machine: state 0 waits
 * for the dataschema start tag, and state 1 hands the next event to a new supertype handler that
 * resumes this one in state 2. State 2 waits for the end tag, and state 3 returns events to the
 * parent handler. createRawValidator builds its grammar once and keeps it in a static field shared
 * by every instance.
 */
package genUtils.xml.central.exchange.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import genUtils.xml.central.exchange.Dataschema;
import genUtils.xml.central.exchange.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallableObject;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallingContext;
import genUtils.xml.central.exchange.impl.runtime.UnmarshallingEventHandler;
import genUtils.xml.central.exchange.impl.runtime.ValidatableObject;
import genUtils.xml.central.exchange.impl.runtime.XMLSerializable;
import genUtils.xml.central.exchange.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DataschemaImpl
    extends DataschemaTypeImpl
    implements Dataschema, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static Class version = JAXBVersion.class;
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return genUtils.xml.central.exchange.Dataschema.class;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DataschemaImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // endNamespaceDecls and endAttributes close each phase, so declarations, attributes and
        // body go out in that order inside the one element.
        context.startElement("", "dataschema");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Writes nothing, because serializeBody already writes this element's attributes and namespace
     * declarations into its own start tag through the supertype's versions.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return genUtils.xml.central.exchange.Dataschema.class;
    }

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * state is assigned after this(context), so startState replaces whatever the one-argument
         * constructor left there.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return DataschemaImpl.this;
        }

        // the content of <dataschema> is read by the unmarshaller of the type
        private UnmarshallingEventHandler typeUnmarshaller() {
            // The cast makes Unmarshaller resolve to DataschemaTypeImpl's nested class rather than
            // this one, while the enclosing instance stays this same object. A fresh handler is
            // made for each spawn.
            return ((DataschemaTypeImpl) DataschemaImpl.this).new Unmarshaller(context);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // == compares references, so the match holds only when the parser passes the
                    // same interned strings as these literals; an empty uri means the element has
                    // no namespace.
                    if ((("dataschema" == ___local)&&("" == ___uri))) {
                        // The attributes stay pushed while the content is read, so the type's
                        // handler can read them; state 2 pops them again at the end tag.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    // The first child element hands control to the type's handler, which is passed
                    // this same event and brings this handler back in state 2.
                    spawnHandlerFromEnterElement(typeUnmarshaller(), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case  3 :
                    // State 3 means the dataschema element is finished, so any further event
                    // belongs to the parent and is handed back to it.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    // An end tag in state 1 means the element had no child content. It still goes
                    // through the type's handler before state 2 closes the element.
                    spawnHandlerFromLeaveElement(typeUnmarshaller(), 2, ___uri, ___local, ___qname);
                    return ;
                case  2 :
                    if ((("dataschema" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    spawnHandlerFromEnterAttribute(typeUnmarshaller(), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    spawnHandlerFromLeaveAttribute(typeUnmarshaller(), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  1 :
                        spawnHandlerFromText(typeUnmarshaller(), 2, value);
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
                super.handleText(value);
            } catch (RuntimeException e) {
                // A RuntimeException raised by any handler below is passed to
                // handleUnexpectedTextException instead of escaping as an unchecked error.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
