package json;

/**
 *  Represents a missing value.
 */
public abstract class MissingValue {

    /**
     * Compared by identity, so null stays usable as a real value.
     */
    public static final Object ABSENT = new Object();
}
