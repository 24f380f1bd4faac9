package unnamed;

import java.io.Serializable;

/**
 * Holds onto a value.
 */
public abstract class ValueHolder2 implements Serializable {

    /**
     * Gets the stored value.
     *
     * @return the value
     */
    public abstract Object getValue();

    /**
     * Tells whether the held value is valid.
     *
     * @return true if the value is valid
     */
    public abstract boolean isValid();


}
