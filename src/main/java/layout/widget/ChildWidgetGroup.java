package layout.widget;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import androidx.constraintlayout.solver.Cache;

import java.util.ArrayList;

public class ChildWidgetGroup extends ConstraintWidget {

  public ArrayList<ConstraintWidget> children = new ArrayList();


  public ChildWidgetGroup() {
    super();
  }

  /**
   * A widget already in another group is removed from that group's list, so it is listed under one
   * group; its old mParent must be a ChildWidgetGroup.
   */
  public void addChild(ConstraintWidget widget) {
    children.add(widget);
    ConstraintWidget parent = widget.mParent;
    if (parent != null) {
      ((ChildWidgetGroup) parent).children.remove(widget);
      widget.mParent = null;
    }
    widget.mParent = this;
  }

  @Override
  public void reset() {
    children.clear();
    super.reset();
  }

  @Override
  public void resetSolverVariables(Cache system) {
    // Own state first, then each child with the same cache.
    super.resetSolverVariables(system);
    final int count = children.size();
    for (int i = 0; i < count; i++) {
      final ConstraintWidget widget = children.get(i);
      widget.resetSolverVariables(system);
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
