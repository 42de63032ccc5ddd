package layout.widget;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.d_2;

/**
 * Holds constraint widgets; WidgetGroup's attach leaves the solver system untouched.
 */
public interface WidgetContainer {
	  void add(ConstraintWidget widget);
	  void clear();
	  void attach(d_2 system);
}
