package app.model;

/**
 * An ad of the loaded config's list. No caller reads one yet.
 */
public class AdItem {
}
