package genUtils.xml.central.exchange;

import java.util.List;

public interface RowType
{

    /**
     * <p>
     *      Gets the value of the column property.
     * 
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside the JAXB Content Object.
     *     This is why there is not a <CODE>set</CODE> method for the column property.
     * 
     * <p>
     *      For example, to add a new item, do as follows:
     * <pre>
     *      getColumn().add(newItem);
     * </pre>
     *
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ColumnType}
     * </p>
     * 
     */
    public List getColumn();

    /**
     * <p>
     *      Gets a column by name (as identified by the name attribute in the &lt;column&gt; element).
     *      if no column with the identified name exists, returns null;
     * 
     * </p>
     * 
     * @param name - The name
     */
    public Object getColumnByName(String name);

}
