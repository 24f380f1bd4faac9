/*
 * Three constants, DEFAULT, SIGNED and FIXED, used to select an integer encoding.
 */
package unnamed;

public enum IntegerEncoding
{
    DEFAULT, 
    SIGNED, 
    FIXED;
}
