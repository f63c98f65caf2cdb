package genUtils.xml.central.exchange;

import java.util.List;

public interface DataschemaType
{

    /**
     * <p>
     *      Gets the value of the table property.
     * 
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside the JAXB Content Object.
     *     This is why there is not a <CODE>set</CODE> method for the table property.
     * 
     * <p>
     *      For example, to add a new item, do as follows:
     * <pre>
     *      getTable().add(newItem);
     * </pre>
     *
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TableType}
     * </p>
     * 
     */
    public List getTable();

    /**
     * <p>
     *        Access method for the name property.
     *        
     * </p>
     * 
     * @return The current value of the name property.
     * @see #setName(java.lang.String)
     */
    public String getName();

    /**
     * <p>
     *        Sets the value of the name property.
     *        
     *       See getName() for the information about this property.
     * </p>
     * 
     * @param value
     *                 Proposed new value for the property.
     * @see #getName()
     */
    public void setName(String value);

}
