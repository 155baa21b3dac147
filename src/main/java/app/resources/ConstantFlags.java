/*
 * Holds one final boxed flag set to false; being a Boolean rather than a boolean, it is not a
 * compile-time constant.
 */
package app.resources;

public abstract class ConstantFlags {

    public static final Boolean disabled = false;

}
