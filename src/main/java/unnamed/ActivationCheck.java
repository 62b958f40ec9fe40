/*
 * Declares a single validate call, which takes no argument and returns nothing.
 */
package unnamed;

public interface ActivationCheck {

    void validate();
}
