/*
 * Declares a container of constraint widgets that can add widgets, clear them, and attach to a
 * solver container.
 */
package layout.widget;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public interface WidgetContainer {
	  void add(ConstraintWidget widget);
	  void clear();
	  void attach(ConstraintWidgetContainer system);
}
