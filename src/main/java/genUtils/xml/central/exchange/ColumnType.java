package genUtils.xml.central.exchange;

public interface ColumnType
{

    /**
     * <p>
     *        Access method for the value property.
     *        
     * </p>
     * 
     * @return The current value of the value property.
     * @see #setValue(java.lang.String)
     */
    public String getValue();

    /**
     * <p>
     *        Sets the value of the value property.
     *        
     *       See getValue() for the information about this property.
     * </p>
     * 
     * @param value
     *                 Proposed new value for the property.
     * @see #getValue()
     */
    public void setValue(String value);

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
