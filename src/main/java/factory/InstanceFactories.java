package factory;

import java.util.ArrayList;

/**
 * A list of instance factories.
 */
public class InstanceFactories extends ArrayList<InstanceFactory> {
}
