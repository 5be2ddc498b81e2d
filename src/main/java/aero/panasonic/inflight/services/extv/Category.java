/*
 * Holds one category name. Two categories are equal when their names match exactly, with case, and
 * the hash is the name's own hash, so equal categories hash alike.
 */
package aero.panasonic.inflight.services.extv;

/** Program category. */
public class Category {

  private String name;

  Category(String name) {
    this.name = name;
  }

  /**
   * Leaves the name null until setName is called; ProgramFilter starts with such an instance.
   */
  Category() {
  }

  /** @return name of the category. */
  public String getName() {
    return this.name;
  }

  /** @param name category name. */
  protected void setName(String name) {
    this.name = name;
  }

  @Override
  public boolean equals(Object object) {

    if (!(object instanceof Category)) {
      return false;
    }

    if (object == this) {
      return true;
    }

    Category rhs = (Category) object;
    if (!this.name.equals(rhs.getName())) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 0;
    hashCode += this.name.hashCode();
    return hashCode;
  }
}
