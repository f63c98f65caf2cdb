/*
 * Root element form of DataschemaType; it adds no members of its own.
 */
package genUtils.xml.central.exchange;

import javax.xml.bind.Element;

public interface Dataschema
    extends Element, DataschemaType
{


}
