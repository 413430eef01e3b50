package unnamed;

/** A simple class to represent a size. */
public class Size {
  public final int width;
  public final int height;
  /** Constructs a size object with the provided width and height. */
  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public String toString() {
    return new StringBuilder(9).append(width).append("x").append(height).toString();
  }

  /**
   * Constructs a size object with the provided width and height. Width and height are swapped
   * unless the rotation angle is a multiple of 180 degrees.
   */
  public Size(int width, int height, int rotationDegrees) {
    if (rotationDegrees % 180 == 0) {
      this.width = width;
      this.height = height;
    } else {
      this.width = height;
      this.height = width;
    }
  }
}
