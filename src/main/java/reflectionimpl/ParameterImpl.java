package reflectionimpl;

import reflection.Parameter;

/**
 * A parameter by its position.
 */
public final class ParameterImpl implements Parameter {
  public final int index;

  public ParameterImpl(int index) {
    this.index = index;
  }
}
