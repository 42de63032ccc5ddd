// Stand-in for a list entry of a library whose helpers the shrinker merged into AbtComponentRegistrar (shrunk package v1): the helper only makes new ones.
package v1;

public class Item {
}
