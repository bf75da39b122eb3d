package mediation.transform;

/**
 * Converts a member's value on its way to and from JSON; the base class leaves values as they are.
 */
public class JsonTransformer {
}
