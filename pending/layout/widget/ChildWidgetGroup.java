package layout.widget;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import solver.SolverCache;

import java.util.ArrayList;

public class ChildWidgetGroup extends ConstraintWidget {

  public ArrayList<ConstraintWidget> children = new ArrayList();


  public ChildWidgetGroup() {
    super();
  }

  /**
   * A widget already in another group is removed from that group's list, so it is listed under one
   * group; its old M must be a ChildWidgetGroup.
   */
  public void addChild(ConstraintWidget widget) {
    children.add(widget);
    ConstraintWidget parent = widget.M;
    if (parent != null) {
      ((ChildWidgetGroup) parent).children.remove(widget);
      widget.M = null;
    }
    widget.M = this;
  }

  @Override
  public void A() {
    children.clear();
    super.A();
  }

  @Override
  public void C(SolverCache system) {
    // Own state first, then each child with the same cache.
    super.C(system);
    final int count = children.size();
    for (int i = 0; i < count; i++) {
      final ConstraintWidget widget = children.get(i);
      widget.C(system);
    }
  }

  public void updateHierarchy() {
    if (children == null) {
      return;
    }
    // Recurses only into nested groups; plain widgets are skipped.
    for (ConstraintWidget widget : children) {
      if (widget instanceof ChildWidgetGroup) {
        ChildWidgetGroup group = (ChildWidgetGroup) widget;
        group.updateHierarchy();
      }
    }
  }
}
