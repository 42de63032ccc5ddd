/*
 * Constraint widget that holds child widgets in a growable array, of which only the first count
 * entries are used.
 */
package layout.widget;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

import java.util.Arrays;
import java.util.HashMap;

public class WidgetGroup extends ConstraintWidget implements WidgetContainer {

  public ConstraintWidget[] widgets = new ConstraintWidget[4];
  public int count = 0;

  @Override
  public void add(ConstraintWidget widget) {
    if (widget == this) {
      return;
    }
    if (widget == null) {
      return;
    }
    // When the array is full, its capacity doubles, so the fifth add grows it from 4 to 8.
    if (count + 1 > widgets.length) {
      widgets = Arrays.copyOf(widgets, widgets.length * 2);
    }
    // Self and null were rejected above, so every stored slot holds a real widget other than this
    // group.
    widgets[count] = widget;
    count = count + 1;
  }

  @Override
  public void clear() {
    count = 0;
    // The capacity is kept; nulling the slots drops references to the old widgets.
    Arrays.fill(widgets, null);
  }

  @Override
  public void attach(ConstraintWidgetContainer system) {

  }

  @Override
  public void copy(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
    super.copy(src, map);
    WidgetGroup g = (WidgetGroup) src;
    // The field is reset before copying. The local count is the source's count, and it shadows the
    // field.
    count = 0;
    int count = g.count;
    for (int i = 0; i < count; i++) {
      // Each source child is replaced by its mapped copy; a child with no entry in map gives null,
      // which add ignores.
      add(map.get(g.widgets[i]));
    }
  }

}
