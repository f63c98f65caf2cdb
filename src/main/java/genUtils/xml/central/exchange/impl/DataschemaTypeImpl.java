/*
 * Holds a data-schema element, which is a name attribute plus an ordered list of table entries,
 * and converts it to and from XML events. Serialization writes the name as an attribute. It then
 * wraps each list entry in its own table element and hands that entry its namespace, attribute and
 * body output in turn. Unmarshalling runs through the inner Unmarshaller, a state machine fed by
 * enter/leave/text callbacks. It reads the name first, then gives each table element's content to
 * a new TableTypeImpl child and appends that child to the list. Validation uses one grammar that
 * all instances share, built the first time it is needed.
 */
package genUtils.xml.central.exchange.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import genUtils.xml.central.exchange.DataschemaType;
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

public class DataschemaTypeImpl
    implements DataschemaType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Table entries in document order. The unmarshaller appends TableTypeImpl objects, and
     * serializeBody casts every entry to JAXBObject, so anything added through getTable must be a
     * JAXBObject.
     */
    protected ListImpl _Table = new ListImpl(new ArrayList());
    /**
     * Value of the name attribute, null until set or unmarshalled. serializeAttributes writes it
     * whatever its value, including null.
     */
    protected String _Name;
    public final static Class version = JAXBVersion.class;
    /**
     * Built lazily by the first createRawValidator call and then reused by every instance.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return genUtils.xml.central.exchange.DataschemaType.class;
    }

    /**
     * Returns the field itself, so callers' additions and removals change what serializeBody
     * writes.
     */
    public List getTable() {
        return _Table;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DataschemaTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes one table element per entry in list order, and nothing for an empty list. Each
     * element is written as start tag, namespace declarations, attributes, then body and end tag.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _Table.size();
        while (idx != len) {
            context.startElement("", "table");
            context.childAsURIs(((JAXBObject) _Table.get(idx)), "Table");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Table.get(idx)), "Table");
            context.endAttributes();
            // idx only advances here, on the last of the three reads, so all three calls see the
            // same entry. With two entries, idx goes 0, 1, 2 and the loop stops when it equals len
            // 2.
            context.childAsBody(((JAXBObject) _Table.get(idx++)), "Table");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _Table.size();
        context.startAttribute("", "name");
        try {
            context.text(_Name, "Name");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while (idx != len) {
            idx += 1;
        }
    }

    /**
     * Declares no namespace URIs for this element. Each entry's URIs are written inside its own
     * table element by serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int len = _Table.size();
        int idx = 0;
        while (idx != len) {
            idx += 1;
        }
    }

    public Class getPrimaryInterface() {
        return genUtils.xml.central.exchange.DataschemaType.class;
    }

    /**
     * Each call returns a new declaration over the same shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 expects the name; 1 is inside the name attribute waiting for its text; 2 has the
     * value and waits for the attribute end; 3 has the name. State 4 is inside a table start tag
     * with its attributes pushed, 5 waits for that table's end tag, and 6 is between tables or
     * finished.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume this handler at a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return DataschemaTypeImpl.this;
        }

        /**
         * The loop exists because some cases change state and continue, so the same event is
         * examined again. For example, a non-table element in state 3 moves to state 6, and the
         * next pass hands it to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  6 :
                        // Names are compared with ==, which is reference equality, so this matches
                        // only when the caller passes the same String instances as these literals.
                        if ((("table" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  0 :
                        {
                            // The name may already sit in the context's buffered attributes.
                            // Eating it there sets _Name and skips straight to state 3 without any
                            // attribute events. If it is absent, the break falls through to
                            // super.enterElement.
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                        }
                        break;
                    case  4 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                // While a name attribute is still pending, it is consumed and the
                                // same event is forwarded to whatever handler the context now
                                // reports as current.
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            if ((("row" == ___local)&&("" == ___uri))) {
                                // Any element inside a table, row or not, starts a TableTypeImpl
                                // child that receives this event. The child comes back with this
                                // handler in state 5.
                                _Table.add(((TableTypeImpl) spawnChildFromEnterElement(TableTypeImpl.class, 5, ___uri, ___local, ___qname, __atts)));
                                return ;
                            }
                            _Table.add(((TableTypeImpl) spawnChildFromEnterElement(TableTypeImpl.class, 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                    case  3 :
                        if ((("table" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        // Anything other than a table element after the name ends the list. An
                        // empty list is possible: state 0, then 3, then 6, and the parent takes
                        // the event.
                        state = 6;
                        continue;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the attribute text as _Name unchanged. The callers then move the state on.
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

        /**
         * Mirrors enterElement. States 3 and 0 again advance and loop, and state 6 returns control
         * to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        state = 6;
                        continue;
                    case  0 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                        }
                        break;
                    // Only the closing table tag is accepted here. popAttributes balances the
                    // pushAttributes done on entering state 4, and state 6 allows another table or
                    // the parent's end tag.
                    case  5 :
                        if ((("table" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  4 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            // An end tag reached straight from state 4 is handed to a new
                            // TableTypeImpl child, so a table element with no content still adds
                            // one entry.
                            _Table.add(((TableTypeImpl) spawnChildFromLeaveElement(TableTypeImpl.class, 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Only the unqualified name attribute is recognised in state 0. It moves to state 1 so the
         * next text is taken as its value. In state 4, any attribute belongs to a new table entry.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  4 :
                        if ((("name" == ___local)&&("" == ___uri))) {
                            _Table.add(((TableTypeImpl) spawnChildFromEnterAttribute(TableTypeImpl.class, 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        _Table.add(((TableTypeImpl) spawnChildFromEnterAttribute(TableTypeImpl.class, 5, ___uri, ___local, ___qname)));
                        return ;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        state = 6;
                        continue;
                    case  0 :
                        if ((("name" == ___local)&&("" == ___uri))) {
                            state = 1;
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * In state 2 the end of the name attribute completes the name and moves to state 3. Other
         * attribute ends in unhandled states go to the superclass.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if ((("name" == ___local)&&("" == ___uri))) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                    case  0 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                        }
                        break;
                    case  4 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            _Table.add(((TableTypeImpl) spawnChildFromLeaveAttribute(TableTypeImpl.class, 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Any RuntimeException raised while handling text is passed to
         * handleUnexpectedTextException with the text, rather than propagating.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        // Text in state 1 is the name attribute's value. State 2 then waits for
                        // the attribute to close.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  4 :
                            {
                                int idx = context.getAttribute("", "name");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _Table.add(((TableTypeImpl) spawnChildFromText(TableTypeImpl.class, 5, value)));
                                return ;
                            }
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  0 :
                            {
                                int idx = context.getAttribute("", "name");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                            }
                            // In state 0 with no pending name, and in every unlisted state, the
                            // text is dropped without error.
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
